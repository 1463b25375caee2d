package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One station of the listing grid with its programmes of the requested day.
 */
public class ChannelListing {
    @SerializedName("channel")
    private Station channel;
    @SerializedName("listings")
    private List<Listing> listings;

    public Station getChannel() {
        return channel;
    }

    public List<Listing> getListings() {
        return listings;
    }
}

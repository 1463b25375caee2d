package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Hits of a programme search in one lineup.
 */
public class RSearch {
    @SerializedName("data")
    private List<ListingSearch> data;

    public List<ListingSearch> getData() {
        return data;
    }
}

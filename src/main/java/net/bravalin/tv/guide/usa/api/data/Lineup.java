package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stations of a lineup, in channel order.
 */
public class Lineup {
    @SerializedName("stations")
    private List<Station> stations;

    public List<Station> getStations() {
        return stations;
    }
}

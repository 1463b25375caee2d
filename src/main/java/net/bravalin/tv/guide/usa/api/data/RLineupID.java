package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lineups offered at one location.
 */
public class RLineupID {
    @SerializedName("data")
    private List<LineupID> data;

    public List<LineupID> getData() {
        return data;
    }
}

package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * One lineup of a location; luid is the key the listing endpoints take.
 */
public class LineupID {
    @SerializedName("name")
    private String name;
    @SerializedName("luid")
    private String luid;
    @SerializedName("type")
    private String type;
    @SerializedName("details")
    private String details;

    public String getName() {
        return name;
    }

    public String getLuid() {
        return luid;
    }

    public String getType() {
        return type;
    }

    public String getDetails() {
        return details;
    }
}

package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * A place found by the location search. url is relative to the TV host, e.g. "lineups/ny/10001",
 * and its second path segment is the lower-case state code.
 */
public class Location {
    @SerializedName("name")
    private String name;
    @SerializedName("zip")
    private String zip;
    @SerializedName("state")
    private String state;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getZip() {
        return zip;
    }

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}

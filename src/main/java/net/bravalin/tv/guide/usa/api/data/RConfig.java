package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the ads configuration of one apps id.
 */
public class RConfig {
    @SerializedName("data")
    private Config data;

    public Config getData() {
        return data;
    }
}

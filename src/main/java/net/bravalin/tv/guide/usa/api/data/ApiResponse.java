package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the vendor host to a registration; callers only check that it arrived.
 */
public class ApiResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
}

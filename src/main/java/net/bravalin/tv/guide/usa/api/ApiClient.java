/*
 * Lazily builds and caches two Retrofit clients that differ only in base URL, each read from a
 * system property with a built-in default. Both share the same Gson setup, so JSON dates are read
 * as yyyy-MM-dd HH:mm:ss and Request is handled by its own adapter.
 */
package net.bravalin.tv.guide.usa.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.bravalin.tv.guide.usa.api.data.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Null until the first getter call; after that the same instance is returned.
     */
    private static Retrofit tv_api = null;
    private static Retrofit mag_api = null;

    public static Retrofit getTVApi(){
        if (tv_api==null){
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Request.class,new Request())
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            tv_api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tvguide.tv_url", "https://tvtv.us/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return tv_api;
    }

    public static Retrofit getMagApi(){
        if (mag_api==null){
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Request.class,new Request())
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            mag_api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tvguide.apps_url", "https://api.vendor.example/apps/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return mag_api;
    }
}

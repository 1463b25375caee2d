/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method returns an unexecuted Call that
 * the caller runs or enqueues, and Gson turns the body into the declared type. Relative paths
 * resolve against the base URL of whichever Retrofit instance creates the proxy.
 */
package net.bravalin.tv.guide.usa.api;

import java.util.List;

import net.bravalin.tv.guide.usa.api.data.ApiResponse;
import net.bravalin.tv.guide.usa.api.data.ChannelListing;
import net.bravalin.tv.guide.usa.api.data.Lineup;
import net.bravalin.tv.guide.usa.api.data.Location;
import net.bravalin.tv.guide.usa.api.data.RConfig;
import net.bravalin.tv.guide.usa.api.data.RLineupID;
import net.bravalin.tv.guide.usa.api.data.RSearch;
import net.bravalin.tv.guide.usa.api.data.Series;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiList {

    /**
     * Every argument becomes a query parameter, and the int limit is sent as its decimal text;
     * Retrofit leaves null String arguments out of the query.
     */
    @GET("tvm/t/tv/v4/search/all")
    Call<RSearch> search(@Query("lineup") String lineup, @Query("end") String end, @Query("search") String search,
                         @Query("exclude") String exclude, @Query("limit") int limit);

    @GET("tvm/t/tv/v4/episodes/{showID}")
    Call<Series> getEpisode(@Path("showID") int id);

    @GET("tvm/t/tv/v4/lineups/{luid}")
    Call<Lineup> getLineups(@Path("luid") String id);

    @GET("tvm/t/tv/v4/lineups/{luid}/listings/grid")
    Call<List<ChannelListing>> getListing(@Path("luid") String luid, @Query("detail") String detail, @Query("start") String start,
                                          @Query("end") String end, @Query("startchan") String start_ch, @Query("endchan") String end_ch);


    /**
     * Takes a URL that replaces the annotated path, so the caller builds the whole address.
     */
    @GET
    Call<RLineupID> getLineupID(@Url String url);

    //Search location by word
    @GET("search/{query}")
    Call<List<Location>> getLocation(@Path("query") String location);

    /**
     * The header value is sent exactly as given, so the caller must include any scheme prefix.
     */
    @GET("{apps_id}/ads-config")
    Call<RConfig> getConfig(@Header("Authorization") String bearer, @Path("apps_id") String apps);

    @POST("insert/user")
    @FormUrlEncoded
    Call<ApiResponse> insertUser(@Header("Authorization") String bearer, @Field("apps_id") String apps);
}

package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.net_bravalin_tv_guide_usa_api_data_ArtworkRealmProxyInterface;

/**
 * Artwork URLs stored in Realm and filled from JSON by the SerializedName keys; every field may be
 * null when the JSON omits it.
 */
public class Artwork extends RealmObject implements net_bravalin_tv_guide_usa_api_data_ArtworkRealmProxyInterface {
    @SerializedName("showcard")
    String showcard;
    @SerializedName("titlecard")
    String titlecard;
    @SerializedName("poster")
    String poster;
    @SerializedName("episodic")
    String episodic;
    @SerializedName("movieStill")
    String movieStill;
    @SerializedName("moviePoster")
    String moviePoster;

    /**
     * Realm proxies need their object context injected before any field access; plain instances
     * skip this step.
     */
    public Artwork(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and setters go through realmGet$ and realmSet$ so that a proxy subclass can redirect
     * them to the database.
     */
    public String getShowcard() {
        return realmGet$showcard();
    }

    public void setShowcard(String showcard) {
        realmSet$showcard(showcard);
    }

    public String getTitlecard() {
        return realmGet$titlecard();
    }

    public void setTitlecard(String titlecard) {
        realmSet$titlecard(titlecard);
    }

    public String getPoster() {
        return realmGet$poster();
    }

    public void setPoster(String poster) {
        realmSet$poster(poster);
    }

    public String getEpisodic() {
        return realmGet$episodic();
    }

    public void setEpisodic(String episodic) {
        realmSet$episodic(episodic);
    }

    public String getMovieStill() {
        return realmGet$movieStill();
    }

    public void setMovieStill(String movieStill) {
        realmSet$movieStill(movieStill);
    }

    public String getMoviePoster() {
        return realmGet$moviePoster();
    }

    public void setMoviePoster(String moviePoster) {
        realmSet$moviePoster(moviePoster);
    }

    @Override
    public String realmGet$episodic() {
        return episodic;
    }

    @Override
    public String realmGet$moviePoster() {
        return moviePoster;
    }

    @Override
    public String realmGet$movieStill() {
        return movieStill;
    }

    @Override
    public String realmGet$poster() {
        return poster;
    }

    @Override
    public String realmGet$showcard() {
        return showcard;
    }

    @Override
    public String realmGet$titlecard() {
        return titlecard;
    }

    @Override
    public void realmSet$episodic(String episodic) {
        this.episodic = episodic;
    }

    @Override
    public void realmSet$moviePoster(String moviePoster) {
        this.moviePoster = moviePoster;
    }

    @Override
    public void realmSet$movieStill(String movieStill) {
        this.movieStill = movieStill;
    }

    @Override
    public void realmSet$poster(String poster) {
        this.poster = poster;
    }

    @Override
    public void realmSet$showcard(String showcard) {
        this.showcard = showcard;
    }

    @Override
    public void realmSet$titlecard(String titlecard) {
        this.titlecard = titlecard;
    }
}

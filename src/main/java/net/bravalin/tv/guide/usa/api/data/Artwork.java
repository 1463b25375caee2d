/*
 * Holds six image strings for a show. Gson fills each one from the JSON key named in its
 * annotation, and because the class extends RealmObject it can also be stored through Realm. The
 * getters and setters are the way in from outside the package.
 */
package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Artwork extends RealmObject {
    /**
     * The fields have no modifier, so classes in this package can reach them directly; outside the
     * package only the accessors work.
     */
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

    public String getShowcard() {
        return showcard;
    }

    public void setShowcard(String showcard) {
        this.showcard = showcard;
    }

    public String getTitlecard() {
        return titlecard;
    }

    public void setTitlecard(String titlecard) {
        this.titlecard = titlecard;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getEpisodic() {
        return episodic;
    }

    public void setEpisodic(String episodic) {
        this.episodic = episodic;
    }

    public String getMovieStill() {
        return movieStill;
    }

    public void setMovieStill(String movieStill) {
        this.movieStill = movieStill;
    }

    public String getMoviePoster() {
        return moviePoster;
    }

    public void setMoviePoster(String moviePoster) {
        this.moviePoster = moviePoster;
    }
}

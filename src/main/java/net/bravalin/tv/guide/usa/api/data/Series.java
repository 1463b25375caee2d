/*
 * Holds one series as read from JSON through Gson, including its episode list as Episode objects
 * nested under the episodes key. Each field is bound by @SerializedName to a key of the same
 * spelling and exposed through a getter and setter. There is no other logic. Years are kept as
 * strings and flags as primitive booleans, so nothing is parsed or checked when the object is
 * filled.
 */
package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Series {

    @SerializedName("seriesID")
    int seriesID;
    @SerializedName("seriesName")
    String seriesName;
    @SerializedName("showType")
    String showType;
    @SerializedName("description")
    String description;
    /**
     * usualDuration is an int that reads 0 when the JSON omits it; unlike Listing.duration, no
     * code here turns it into start or end times.
     */
    @SerializedName("usualDuration")
    int usualDuration;
    @SerializedName("rating")
    String rating;
    @SerializedName("originatingNetwork")
    String originatingNetwork;
    @SerializedName("language")
    String language;
    /**
     * stereo, educational and productionEnded read false when their keys are missing, so false
     * also covers an unknown value.
     */
    @SerializedName("stereo")
    boolean stereo;
    @SerializedName("educational")
    boolean educational;
    /**
     * startYear and endYear are strings, so an empty or non-numeric year passes through unchanged;
     * they can be compared as numbers only after parsing.
     */
    @SerializedName("startYear")
    String startYear;
    @SerializedName("endYear")
    String endYear;
    @SerializedName("productionEnded")
    boolean productionEnded;
    @SerializedName("twitter")
    String twitter;
    @SerializedName("imdbID")
    String imdbID;
    @SerializedName("picture")
    String picture;
    @SerializedName("artwork")
    Artwork artwork;
    /**
     * episodes is null, not empty, when the key is absent, so callers must check before iterating.
     * getEpisodes returns this same list object, so changes made through it show up in this
     * Series.
     */
    @SerializedName("episodes")
    List<Episode> episodes;

    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUsualDuration() {
        return usualDuration;
    }

    public void setUsualDuration(int usualDuration) {
        this.usualDuration = usualDuration;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getOriginatingNetwork() {
        return originatingNetwork;
    }

    public void setOriginatingNetwork(String originatingNetwork) {
        this.originatingNetwork = originatingNetwork;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isStereo() {
        return stereo;
    }

    public void setStereo(boolean stereo) {
        this.stereo = stereo;
    }

    public boolean isEducational() {
        return educational;
    }

    public void setEducational(boolean educational) {
        this.educational = educational;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public boolean isProductionEnded() {
        return productionEnded;
    }

    public void setProductionEnded(boolean productionEnded) {
        this.productionEnded = productionEnded;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getImdbID() {
        return imdbID;
    }

    public void setImdbID(String imdbID) {
        this.imdbID = imdbID;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Artwork getArtwork() {
        return artwork;
    }

    public void setArtwork(Artwork artwork) {
        this.artwork = artwork;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
}

/*
 * Holds one episode's data as read from JSON through Gson, where each @SerializedName annotation
 * binds a field to the JSON key of the same spelling. Beyond plain getters and setters the class
 * has no behaviour. It has no explicit constructor, so the implicit no-argument one is what a
 * deserializer or caller gets. Series keeps a list of these objects in its episodes field. Nothing
 * here validates or links the IDs: seriesID, seasonID and episodeID are only copied numbers.
 */
package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

public class Episode {

    /**
     * The three IDs are primitive ints, so a key missing from the JSON leaves them at 0 rather
     * than null, and a caller can't tell an absent ID from a real 0.
     */
    @SerializedName("seriesID")
    int seriesID;
    @SerializedName("episodeID")
    int episodeID;
    @SerializedName("seasonID")
    int seasonID;
    @SerializedName("showTitle")
    String showTitle;
    @SerializedName("showTitleSort")
    String showTitleSort;
    @SerializedName("alternateTitle")
    String alternateTitle;
    @SerializedName("description")
    String description;
    @SerializedName("showType")
    String showType;
    /**
     * educational and subtitled read as false whenever the JSON omits them, so false also covers
     * an unknown value.
     */
    @SerializedName("educational")
    boolean educational;
    @SerializedName("subtitled")
    boolean subtitled;
    /**
     * seriesSeqNo and seasonSeqNo are plain ordinals that read 0 when absent; nothing in this
     * class relates them to seriesID or seasonID.
     */
    @SerializedName("seriesSeqNo")
    int seriesSeqNo;
    @SerializedName("seasonSeqNo")
    int seasonSeqNo;
    /**
     * actors and airdate stay as raw strings with no parsing into lists or dates, unlike Listing,
     * which parses its listDateTime string on every time call.
     */
    @SerializedName("actors")
    String actors;
    @SerializedName("airdate")
    String airdate;
    @SerializedName("seriesName")
    String seriesName;


    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public int getEpisodeID() {
        return episodeID;
    }

    public void setEpisodeID(int episodeID) {
        this.episodeID = episodeID;
    }

    public int getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(int seasonID) {
        this.seasonID = seasonID;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowTitleSort() {
        return showTitleSort;
    }

    public void setShowTitleSort(String showTitleSort) {
        this.showTitleSort = showTitleSort;
    }

    public String getAlternateTitle() {
        return alternateTitle;
    }

    public void setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public boolean isEducational() {
        return educational;
    }

    public void setEducational(boolean educational) {
        this.educational = educational;
    }

    public boolean isSubtitled() {
        return subtitled;
    }

    public void setSubtitled(boolean subtitled) {
        this.subtitled = subtitled;
    }

    public int getSeriesSeqNo() {
        return seriesSeqNo;
    }

    public void setSeriesSeqNo(int seriesSeqNo) {
        this.seriesSeqNo = seriesSeqNo;
    }

    public int getSeasonSeqNo() {
        return seasonSeqNo;
    }

    public void setSeasonSeqNo(int seasonSeqNo) {
        this.seasonSeqNo = seasonSeqNo;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getAirdate() {
        return airdate;
    }

    public void setAirdate(String airdate) {
        this.airdate = airdate;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}

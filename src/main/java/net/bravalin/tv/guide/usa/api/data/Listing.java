/*
 * Models one broadcast slot that is filled from JSON through Gson and also stored as a Realm
 * object keyed by id. All its time logic starts from the listDateTime string: p_start parses it,
 * p_end adds duration minutes, and DateTimeStart, DateTimeStop, getTimeStart, getTimeStop and
 * isOnAir are built on those two. The stored startDate and endDate fields are separate, because
 * none of the time methods read or write them, so they hold only what a caller sets through their
 * setters.
 */
package net.bravalin.tv.guide.usa.api.data;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

import org.joda.time.DateTime;

public class Listing  extends RealmObject {
    @PrimaryKey
    int id;
    int stationID;

    private Date startDate;
    private Date endDate;

    @SerializedName("listingID")
    int listingID;
    @SerializedName("listDateTime")
    String listDateTime;
    @SerializedName("duration")
    int duration;
    @SerializedName("showID")
    int showID;
    @SerializedName("seriesID")
    int seriesID;
    @SerializedName("showName")
    String showName;
    @SerializedName("episodeTitle")
    String episodeTitle;
    @SerializedName("episodeNumber")
    String episodeNumber;
    @SerializedName("rating")
    String rating;
    @SerializedName("showTypeID")
    String showTypeID;
    @SerializedName("showType")
    String showType;
    @SerializedName("description")
    String description;
    @SerializedName("event")
    String event;
    @SerializedName("location")
    String location;
    @SerializedName("showPicture")
    String showPicture;

    @SerializedName("artwork")
    Artwork artwork;


    /**
     * Realm needs this public no-argument constructor to create instances when reading stored
     * rows.
     */
    public Listing() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStationID() {
        return stationID;
    }

    public void setStationID(int stationID) {
        this.stationID = stationID;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getListingID() {
        return listingID;
    }

    public void setListingID(int listingID) {
        this.listingID = listingID;
    }

    public String getListDateTime() {
        return listDateTime;
    }

    public void setListDateTime(String listDateTime) {
        this.listDateTime = listDateTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getShowID() {
        return showID;
    }

    public void setShowID(int showID) {
        this.showID = showID;
    }

    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getShowTypeID() {
        return showTypeID;
    }

    public void setShowTypeID(String showTypeID) {
        this.showTypeID = showTypeID;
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getShowPicture() {
        return showPicture;
    }

    public void setShowPicture(String showPicture) {
        this.showPicture = showPicture;
    }

    public Artwork getArtwork() {
        return artwork;
    }

    public void setArtwork(Artwork artwork) {
        this.artwork = artwork;
    }


    /**
     * Wraps p_start in a Joda DateTime in the default time zone; each call parses listDateTime
     * again rather than reusing a stored value.
     */
    public DateTime DateTimeStart() {
        return new DateTime(p_start());
    }
    public DateTime DateTimeStop() {
        return new DateTime(p_end());
    }

    /**
     * Parses listDateTime as 'yyyy-MM-dd HH:mm:ss' in the JVM's default time zone, with a new
     * formatter per call so no instance is shared. A null string raises NullPointerException and a
     * malformed one raises ParseException. Both fall back to the current moment, so a listing with
     * a bad time looks as if it starts now.
     */
    public Date p_start() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = null;
        try {
            date = dateFormat.parse(listDateTime);
        } catch (ParseException | NullPointerException e) {
            date = new Date();
        }
        return date;
    }
    /**
     * Adds duration minutes to the parsed start, e.g. a start of 20:30 with duration 90 gives
     * 22:00. It calls p_start again, so with an unparsable listDateTime the end is the current
     * moment plus duration.
     */
    public Date p_end() {
        DateTime start = new DateTime(p_start());

        return start.plusMinutes(duration).toDate();
    }

    /**
     * Formats the start on a 12-hour clock with an AM/PM marker in the activity's configured
     * locale, e.g. 20:30 gives '08:30 PM' with an English locale; the activity supplies only that
     * locale.
     */
    public String getTimeStart(Activity activity){
        DateFormat sdf = new SimpleDateFormat("hh:mm a", activity.getResources().getConfiguration().locale);
        String strTime = sdf.format(p_start());

        return strTime;
    }

    /**
     * Uses the same format as getTimeStart applied to p_end, so a slot ending at 22:00 shows
     * '10:00 PM'.
     */
    public String getTimeStop(Activity activity){
        DateFormat sdf = new SimpleDateFormat("hh:mm a", activity.getResources().getConfiguration().locale);
        String strTime = sdf.format(p_end());

        return strTime;
    }
    /**
     * Both bounds are exclusive: at exactly the start or end moment, now.after or now.before is
     * false, so the result is false. p_start and p_end each parse the string again on this call.
     */
    public boolean isOnAir() {
        Date now = GlobalMethods.getNowJavaDate();
        return now.after(p_start()) &&
                now.before(p_end());
    }
}

/*
 * Models one search hit read from JSON through Gson: a type string plus a Result that carries
 * station fields and listing fields together in one flat object. Result repeats the time handling
 * of Listing. Its p_start parses listDateTime, p_end adds duration minutes, and getTimeStart,
 * getTimeStop and getDateStartDayMonth format those values for display. The outer class keeps no
 * state besides type and object, and nothing here reads type to decide which of Result's fields
 * are filled.
 */
package net.bravalin.tv.guide.usa.api.data;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

import org.joda.time.DateTime;

public class ListingSearch {


    @SerializedName("type")
    String type;
    /**
     * object is null when the JSON lacks that key, so callers of getObject must check it before
     * calling any of Result's methods.
     */
    @SerializedName("object")
    Result object;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Result getObject() {
        return object;
    }

    public void setObject(Result object) {
        this.object = object;
    }

    /**
     * Result is a non-static inner class, so creating one directly needs an enclosing
     * ListingSearch, as in search.new Result(); it declares no constructor of its own.
     */
    public class Result {

        // Station
        @SerializedName("number")
        String number;
        /**
         * channelNumber and subChannelNumber are ints that read 0 when absent, while number is
         * kept as a string exactly as the JSON gives it.
         */
        @SerializedName("channelNumber")
        int channelNumber;
        @SerializedName("subChannelNumber")
        int subChannelNumber;
        @SerializedName("stationID")
        int stationID;
        @SerializedName("name")
        String name;
        @SerializedName("callsign")
        String callsign;
        @SerializedName("network")
        String network;
        @SerializedName("stationType")
        String stationType;
        @SerializedName("webLink")
        String webLink;
        @SerializedName("logoFilename")
        String logoFilename;

        // Listing
        @SerializedName("listingID")
        int listingID;
        /**
         * listDateTime is the only source of timing here, and duration is taken as minutes when
         * p_end uses it.
         */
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
        @SerializedName("showPicture")
        String showPicture;

        /**
         * artwork stays null when the hit has no such key.
         */
        @SerializedName("artwork")
        Artwork artwork;

        /**
         * Uses the same parsing as Listing.p_start: 'yyyy-MM-dd HH:mm:ss' in Locale.US and the
         * default time zone. It falls back to the current moment when listDateTime is null or
         * malformed, so a hit with no date looks as if it starts now.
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
         * The end is start plus duration minutes through Joda, e.g. 23:30 plus 60 gives 00:30 of
         * the next day, since plusMinutes carries over midnight.
         */
        public Date p_end() {
            DateTime start = new DateTime(p_start());

            return start.plusMinutes(duration).toDate();
        }

        /**
         * Uses the 12-hour 'hh:mm a' format in the activity's configured locale, e.g. 09:05 gives
         * '09:05 AM'; hh pads single-digit hours with a zero.
         */
        public String getTimeStart(Activity activity){
            DateFormat sdf = new SimpleDateFormat("hh:mm a", activity.getResources().getConfiguration().locale);
            String strTime = sdf.format(p_start());

            return strTime;
        }

        /**
         * Hands the start as a Joda DateTime and the pattern 'dd MMM' to GlobalMethods.dateText
         * together with the activity; the returned text depends on that method.
         */
        public String getDateStartDayMonth(Activity activity){
            return GlobalMethods.dateText(new DateTime(p_start()), "dd MMM", activity);
        }
        /**
         * Formats p_end like getTimeStart, so a 23:30 start with 60 minutes shows '12:30 AM',
         * because hh writes hour zero as 12.
         */
        public String getTimeStop(Activity activity){
            DateFormat sdf = new SimpleDateFormat("hh:mm a", activity.getResources().getConfiguration().locale);
            String strTime = sdf.format(p_end());

            return strTime;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getChannelNumber() {
            return channelNumber;
        }

        public void setChannelNumber(int channelNumber) {
            this.channelNumber = channelNumber;
        }

        public int getSubChannelNumber() {
            return subChannelNumber;
        }

        public void setSubChannelNumber(int subChannelNumber) {
            this.subChannelNumber = subChannelNumber;
        }

        public int getStationID() {
            return stationID;
        }

        public void setStationID(int stationID) {
            this.stationID = stationID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCallsign() {
            return callsign;
        }

        public void setCallsign(String callsign) {
            this.callsign = callsign;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getStationType() {
            return stationType;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public String getWebLink() {
            return webLink;
        }

        public void setWebLink(String webLink) {
            this.webLink = webLink;
        }

        public String getLogoFilename() {
            return logoFilename;
        }

        public void setLogoFilename(String logoFilename) {
            this.logoFilename = logoFilename;
        }

        public int getListingID() {
            return listingID;
        }

        public void setListingID(int listingID) {
            this.listingID = listingID;
        }

        /**
         * setListDateTime changes what p_start, p_end and every time getter return, since they
         * parse this string on each call.
         */
        public String getListDateTime() {
            return listDateTime;
        }

        public void setListDateTime(String listDateTime) {
            this.listDateTime = listDateTime;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * duration feeds p_end directly as minutes; a value of 0 makes the end equal to the start.
         */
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
    }


}

/*
 * Describes one TV station as a Realm record that Gson can also fill from JSON. Each
 * @SerializedName gives the JSON key for the field below it. Only id and favorite have no
 * annotation, so any JSON match for them goes by field name. The getters and setters copy fields
 * one to one, except the logo getter, which builds a URL instead of returning the stored value.
 */
package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Station extends RealmObject {
    /**
     * Realm primary key: only one stored Station can hold a given id, so id must be set before the
     * object is saved.
     */
    @PrimaryKey
    int id;
    private boolean favorite;
    @SerializedName("number")
    String number;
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
    @SerializedName("NTSC_TSID")
    int NTSC_TSID;
    @SerializedName("DTV_TSID")
    int DTV_TSID;
    @SerializedName("Twitter")
    String Twitter;
    @SerializedName("webLink")
    String webLink;
    @SerializedName("logoFilename")
    String logoFilename;
    @SerializedName("stationHD")
    boolean stationHD;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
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

    public int getNTSC_TSID() {
        return NTSC_TSID;
    }

    public void setNTSC_TSID(int NTSC_TSID) {
        this.NTSC_TSID = NTSC_TSID;
    }

    public int getDTV_TSID() {
        return DTV_TSID;
    }

    public void setDTV_TSID(int DTV_TSID) {
        this.DTV_TSID = DTV_TSID;
    }

    public String getTwitter() {
        return Twitter;
    }

    /**
     * The parameter name differs from the field only in case, so the field is assigned without
     * this.
     */
    public void setTwitter(String twitter) {
        Twitter = twitter;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    /**
     * Builds a full image URL by putting a fixed 100x100 station-image CDN path in front of the
     * stored filename. For example, a stored value of abc.png returns that path ending in abc.png.
     * Getting and then setting the value would therefore store the whole URL. A null filename is
     * joined as the text null.
     */
    public String getLogoFilename() {
        return "https://cdn.tvpassport.com/image/station/100x100/"+logoFilename;
    }

    public void setLogoFilename(String logoFilename) {
        this.logoFilename = logoFilename;
    }

    public boolean isStationHD() {
        return stationHD;
    }

    public void setStationHD(boolean stationHD) {
        this.stationHD = stationHD;
    }
}

package net.bravalin.tv.guide.usa.epg.domain;

/**
 * One row of the EPG; used as a map key, so two channels are equal only when they are the same
 * object.
 */
public class EPGChannel {

    private final String imageURL;
    private final String name;
    private final String channelID;

    public EPGChannel(String imageURL, String name, String channelID) {
        this.imageURL = imageURL;
        this.name = name;
        this.channelID = channelID;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }

    public String getChannelID() {
        return channelID;
    }
}

/*
 * Callback contract for guide taps: an event cell reports its channel and event indices, a channel
 * header reports its index, and a reset button has its own callback.
 */
package net.bravalin.tv.guide.usa.epg;

import net.bravalin.tv.guide.usa.epg.domain.EPGChannel;
import net.bravalin.tv.guide.usa.epg.domain.EPGEvent;

public interface EPGClickListener {

    public void onEventClicked(int epgChannelIndex, int epgEventIndex, EPGEvent epgEvent);

    public void onChannelClicked(int epgChannelIndex, EPGChannel epgChannel);

    public void onResetButtonClicked();

}

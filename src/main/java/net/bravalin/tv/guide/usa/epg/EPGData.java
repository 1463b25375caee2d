/*
 * Read-only source of guide content, indexed by channel position and by event position within a
 * channel, with hasData as a separate availability check.
 */
package net.bravalin.tv.guide.usa.epg;

import java.util.List;

import net.bravalin.tv.guide.usa.epg.domain.EPGChannel;
import net.bravalin.tv.guide.usa.epg.domain.EPGEvent;

public interface EPGData {

    public int getChannelCount();

    public EPGChannel getChannel(int position);

    public List<EPGEvent> getEvents(int channelPosition);

    public EPGEvent getEvent(int channelPosition, int eventPosition);

    public boolean hasData();

}

/*
 * Copies a channel-to-events map once into two parallel lists, so channel i and event list i
 * belong together and every lookup is by index. The event lists are stored as given, not copied,
 * so later changes to them show in the grid.
 */
package net.bravalin.tv.guide.usa.epg.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.bravalin.tv.guide.usa.epg.EPGData;
import net.bravalin.tv.guide.usa.epg.domain.EPGChannel;
import net.bravalin.tv.guide.usa.epg.domain.EPGEvent;

/**
 * Channel i is the i-th key of the map in its iteration order, so a LinkedHashMap keeps the order
 * it was filled in.
 */
public class EPGDataImpl implements EPGData {

    private final List<EPGChannel> channels = new ArrayList<>();
    private final List<List<EPGEvent>> events = new ArrayList<>();

    public EPGDataImpl(Map<EPGChannel, List<EPGEvent>> data) {
        for (Map.Entry<EPGChannel, List<EPGEvent>> entry : data.entrySet()) {
            channels.add(entry.getKey());
            events.add(entry.getValue());
        }
    }

    @Override
    public int getChannelCount() {
        return channels.size();
    }

    @Override
    public EPGChannel getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public List<EPGEvent> getEvents(int channelPosition) {
        return events.get(channelPosition);
    }

    @Override
    public EPGEvent getEvent(int channelPosition, int eventPosition) {
        return events.get(channelPosition).get(eventPosition);
    }

    @Override
    public boolean hasData() {
        // Channels whose event lists are all empty still count as data.
        return !channels.isEmpty();
    }
}

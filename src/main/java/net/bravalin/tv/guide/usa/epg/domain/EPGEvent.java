package net.bravalin.tv.guide.usa.epg.domain;

/**
 * One programme box; start and end are millis in the same wall-clock frame as
 * GlobalMethods.getNowJavaDate().
 */
public class EPGEvent {

    private final long start;
    private final long end;
    private final String title;

    public EPGEvent(long start, long end, String title) {
        this.start = start;
        this.end = end;
        this.title = title;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Start inclusive, end exclusive, so back-to-back events never are current together.
     */
    public boolean isCurrent(long now) {
        return now >= start && now < end;
    }
}

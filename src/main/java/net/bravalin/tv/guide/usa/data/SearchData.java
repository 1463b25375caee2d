/*
 * Carries the parameters of a listing search: lineup, search text, an end bound, excluded kinds
 * and a result limit. The constructor fills in the defaults, and plain getters and setters expose
 * every field.
 */
package net.bravalin.tv.guide.usa.data;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class SearchData {
    String lineup;
    String end;
    String search;
    String exclude;
    int    limit;

    public SearchData( String lineup, String search) {
        SimpleDateFormat ft =
                new SimpleDateFormat ("yyyy-MM-dd",
                        Locale.US);
        DateTime pTime = new DateTime();
        this.lineup = lineup;
        this.search = search;
        // The end bound is the date five days after now, formatted in the JVM's default timezone,
        // with the day's last millisecond and a Z suffix appended.
        this.end = ft.format( pTime.plusDays(5).toLocalDateTime().toDate() ) + "T23:59:59.999Z";
        this.exclude = "Series,Episode,Movie,Person";
        this.limit = 50;
    }

    public String getLineup() {
        return lineup;
    }

    public void setLineup(String lineup) {
        this.lineup = lineup;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getExclude() {
        return exclude;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

/*
 * Holds the query values for a one-day channel listing request: a channel range and a date string,
 * plus the lineup id read from StaticData.lineupData and a fixed detail value. start() and end()
 * turn the stored date into bounds covering that whole day.
 */
package net.bravalin.tv.guide.usa.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ListingData {
    String startchan;
    String endchan;
    String date;

    public ListingData(String startchan,  String day) {
        this.startchan = startchan;
        this.endchan = startchan;
        this.date = day;
    }

    /**
     * Takes today's date as yyyy-MM-dd in the lineup's timezone, so StaticData.lineupData must be
     * set before this constructor runs.
     */
    public ListingData(boolean is_group, String from,  String to) {
        SimpleDateFormat ft =
                new SimpleDateFormat ("yyyy-MM-dd",
                        Locale.US);
        ft.setTimeZone(TimeZone.getTimeZone(StaticData.lineupData.getTimezone()));
        this.startchan = from;
        this.endchan = to;
        date = ft.format(new Date());
    }

    public String start(){
        return date + "T00:00:00.000Z";
    }

    public String end(){
        return date + "T23:59:59.999Z";
    }

    public String startchan(){
        return startchan;
    }

    public String endchan(){
        return endchan;
    }

    public String luid(){
        return StaticData.lineupData.getLuid();
    }

    public String detail(){
        return "%27brief%27";
    }
}

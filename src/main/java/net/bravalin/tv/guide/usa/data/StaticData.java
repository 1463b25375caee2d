/*
 * Holds process-wide mutable state in static fields shared by all screens. Most fields start null
 * and stay so until other code assigns them. ListingData reads lineupData, so lineupData must be
 * assigned before ListingData uses it.
 */
package net.bravalin.tv.guide.usa.data;

import java.util.List;

import net.bravalin.tv.guide.usa.api.data.Config;
import net.bravalin.tv.guide.usa.api.data.Country;
import net.bravalin.tv.guide.usa.api.data.Language;
import net.bravalin.tv.guide.usa.api.data.ListingSearch;
import net.bravalin.tv.guide.usa.api.data.Location;

public class StaticData {
    public static List<AbstractData> programmes ;
    public static int page = 1;
    public static Country country;
    public static Language language;
    public static ListingSearch searchData;
    public static Config config;
    public static Location locationTemp;
    public static Country defaultCountry;
    public static boolean isSubcribed = false;
    public static boolean unity_init_error = false;
    public static LineupData lineupData;

}

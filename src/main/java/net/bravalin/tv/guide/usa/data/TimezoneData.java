package net.bravalin.tv.guide.usa.data;

import java.util.HashMap;

public class TimezoneData {
    /**
     * Keys are lowercase two-letter state codes, so lookups must lowercase the code first. Each
     * value is a fixed "GMT-hh:mm" offset with no daylight-saving shifts, and each state gets
     * exactly one offset even where it spans several zones. The double-brace form builds an
     * anonymous HashMap subclass. The map is public and mutable, so any caller can change it.
     */
    public static HashMap<String, String> state_timezone = new HashMap<String, String>() {
        {
            put("al", "GMT-06:00"); // Alabama
            put("ak", "GMT-09:00"); // Alaska
            put("az", "GMT-07:00"); // Arizona
            put("ar", "GMT-06:00"); // Arkansas
            put("ca", "GMT-08:00"); // California
            put("co", "GMT-07:00"); // Colorado
            put("ct", "GMT-05:00"); // Connecticut
            put("de", "GMT-05:00"); // Delaware
            put("fl", "GMT-05:00"); // Florida
            put("ga", "GMT-05:00"); // Georgia
            put("hi", "GMT-10:00"); // Hawaii
            put("id", "GMT-07:00"); // Idaho
            put("il", "GMT-06:00"); // Illinois
            put("in", "GMT-05:00"); // Indiana
            put("ia", "GMT-06:00"); // Iowa
            put("ks", "GMT-06:00"); // Kansas
            put("ky", "GMT-05:00"); // Kentucky
            put("la", "GMT-06:00"); // Louisiana
            put("me", "GMT-05:00"); // Maine
            put("md", "GMT-05:00"); // Maryland
            put("ma", "GMT-05:00"); // Massachusetts
            put("mi", "GMT-05:00"); // Michigan
            put("mn", "GMT-06:00"); // Minnesota
            put("ms", "GMT-06:00"); // Mississippi
            put("mo", "GMT-06:00"); // Missouri
            put("mt", "GMT-07:00"); // Montana
            put("ne", "GMT-06:00"); // Nebraska
            put("nv", "GMT-08:00"); // Nevada
            put("nh", "GMT-05:00"); // New Hampshire
            put("nj", "GMT-05:00"); // New Jersey
            put("nm", "GMT-07:00"); // New Mexico
            put("ny", "GMT-05:00"); // New York
            put("nc", "GMT-05:00"); // North Carolina
            put("nd", "GMT-06:00"); // North Dakota
            put("oh", "GMT-05:00"); // Ohio
            put("ok", "GMT-06:00"); // Oklahoma
            put("or", "GMT-08:00"); // Oregon
            put("pa", "GMT-05:00"); // Pennsylvania
            put("ri", "GMT-05:00"); // Rhode Island
            put("sc", "GMT-05:00"); // South Carolina
            put("sd", "GMT-06:00"); // South Dakota
            put("tn", "GMT-05:00"); // Tennessee
            put("tx", "GMT-06:00"); // Texas
            put("ut", "GMT-07:00"); // Utah
            put("vt", "GMT-05:00"); // Vermont
            put("va", "GMT-05:00"); // Virginia
            put("wa", "GMT-08:00"); // Washington
            put("wv", "GMT-05:00"); // West Virginia
            put("wi", "GMT-06:00"); // Wisconsin
            put("wy", "GMT-07:00"); // Wyoming
            put("dc", "GMT-05:00"); // Washington D.C.
        }

    };
}

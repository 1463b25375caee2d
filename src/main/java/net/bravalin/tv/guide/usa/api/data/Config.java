/*
 * Maps the remote app configuration: links, a support address, a channel-icon switch, ad-network
 * unit IDs and, for each kind of ad slot, a network code kept as text and parsed to int on read.
 * After Gson fills ads_page, init_ads_page must run to index the entries by page number in ap.
 * getAds then resolves the ad settings for a screen, falling back to the global codes when the
 * page has no entry and forcing a slot off whenever its global code is "0". AdsType turns those
 * integer codes into named networks.
 */
package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class Config {
    @SerializedName("apps_id")
    private String apps_id;
    @SerializedName("pp_link")
    private String pp_link;
    @SerializedName("more_link")
    private String more_link;

    //0=show Channel Icon
    @SerializedName("show_channel")
    private int show_channel;
    @SerializedName("email_support")
    private String email_support;

    @SerializedName("admob_banner")
    private String admob_banner;
    @SerializedName("admob_interstitial")
    private String admob_interstitial;
    @SerializedName("admob_native")
    private String admob_native;

    //FAN
    @SerializedName("facebook_banner_placement")
    private String facebook_banner_placement;
    @SerializedName("facebook_interstitial_placement")
    private String facebook_interstitial_placement;
    @SerializedName("facebook_native_placement")
    private String facebook_native_placement;

    @SerializedName("unity_id")
    private String unity_id;
    @SerializedName("mobilecore_id")
    private String mobilecore_id;

    //Appodeal SDK
    @SerializedName("appodeal_key")
    private String appodeal_key;

    /**
     * Kept as text from JSON. The int getter parses it, so a null or non-numeric value throws
     * NumberFormatException, and getAds calls equals on it, so null throws there as well.
     */
    @SerializedName("banner_type")
    private String banner_type;

    @SerializedName("interstitial_type")
    private String interstitial_type;

    @SerializedName("native_type")
    private String native_type;

    @SerializedName("exit_type")
    private String exit_type;

    @SerializedName("ads_page")
    private List<AdsPage> ads_page;

    /**
     * Index of ads_page keyed by page number. It is null until init_ads_page runs, and getAds
     * depends on it.
     */
    private HashMap<Integer,AdsPage> ap;

    /**
     * Only 0 shows the icon. Because an absent key leaves the int at 0, a config without
     * show_channel shows it too.
     */
    public boolean showChannelIcon(){
        return show_channel == 0;
    }

    public String getApps_id() {
        return apps_id;
    }

    public void setApps_id(String apps_id) {
        this.apps_id = apps_id;
    }

    public String getPp_link() {
        return pp_link;
    }

    public void setPp_link(String pp_link) {
        this.pp_link = pp_link;
    }

    public String getMore_link() {
        return more_link;
    }

    public void setMore_link(String more_link) {
        this.more_link = more_link;
    }

    public int getShow_channel() {
        return show_channel;
    }

    public void setShow_channel(int show_channel) {
        this.show_channel = show_channel;
    }

    public String getEmail_support() {
        return email_support;
    }

    public void setEmail_support(String email_support) {
        this.email_support = email_support;
    }

    public String getAdmob_banner() {
        return admob_banner;
    }

    public void setAdmob_banner(String admob_banner) {
        this.admob_banner = admob_banner;
    }

    public String getAdmob_interstitial() {
        return admob_interstitial;
    }

    public void setAdmob_interstitial(String admobe_interstitial) {
        this.admob_interstitial = admobe_interstitial;
    }

    public String getAdmob_native() {
        return admob_native;
    }

    public void setAdmob_native(String admob_native) {
        this.admob_native = admob_native;
    }

    public String getFacebook_banner_placement() {
        return facebook_banner_placement;
    }

    public void setFacebook_banner_placement(String facebook_banner_placement) {
        this.facebook_banner_placement = facebook_banner_placement;
    }

    public String getFacebook_interstitial_placement() {
        return facebook_interstitial_placement;
    }

    public void setFacebook_interstitial_placement(String facebook_interstitial_placement) {
        this.facebook_interstitial_placement = facebook_interstitial_placement;
    }

    public String getFacebook_native_placement() {
        return facebook_native_placement;
    }

    public void setFacebook_native_placement(String facebook_native_placement) {
        this.facebook_native_placement = facebook_native_placement;
    }

    public String getUnity_id() {
        return unity_id;
    }

    public void setUnity_id(String unity_id) {
        this.unity_id = unity_id;
    }

    public String getMobilecore_id() {
        return mobilecore_id;
    }

    public void setMobilecore_id(String mobilecore_id) {
        this.mobilecore_id = mobilecore_id;
    }

    public String getAppodeal_key() {
        return appodeal_key;
    }

    public void setAppodeal_key(String appodeal_key) {
        this.appodeal_key = appodeal_key;
    }

    /**
     * Parses on every call. For example, "7" yields 7, which AdsType.FromInt maps to UNITY.
     */
    public int getBanner_type() {
        return Integer.parseInt(banner_type);
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public int getInterstitial_type() {
        return Integer.parseInt(interstitial_type);
    }

    public void setInterstitial_type(String interstitial_type) {
        this.interstitial_type = interstitial_type;
    }

    public int getNative_type() {
        return Integer.parseInt(native_type);
    }

    public void setNative_type(String native_type) {
        this.native_type = native_type;
    }

    public int getExit_type() {
        return Integer.parseInt(exit_type);
    }

    public void setExit_type(String exit_type) {
        this.exit_type = exit_type;
    }

    public HashMap<Integer, AdsPage> getAp() {
        return ap;
    }

    public void setAp(HashMap<Integer, AdsPage> ap) {
        this.ap = ap;
    }

    public List<AdsPage> getAds_page() {
        return ads_page;
    }

    public void setAds_page(List<AdsPage> ads_page) {
        this.ads_page = ads_page;
    }

    /**
     * Rebuilds the index from scratch, so calling it again after ads_page changes picks up the new
     * list. Each page string is parsed as an int, so a non-numeric page throws, and when two
     * entries share a page number the later one wins. A null ads_page also throws.
     */
    public void init_ads_page(){
        ap = new HashMap<>();
        for (AdsPage a:ads_page){
            ap.put(Integer.valueOf(a.getPage()),a);
        }
    }

    public AdsPage getAds(int page){
        // The fresh page is kept only in the fallback branch; in the found branch it is replaced
        // by the stored one.
        AdsPage a = new AdsPage();
        if (ap.containsKey(page)) {
            // The stored object itself is returned and changed, not a copy, so a slot forced to
            // "0" stays "0" in the index for later calls.
            a = ap.get(page);
            // A global code of "0" switches the slot off on every page, while any other global
            // code leaves the page's own value. For example, page 2 stored with banner "1" and
            // banner_type "0" comes back with banner "0".
            if (banner_type.equals("0")) {
                a.setBanner("0");
            }
            if (interstitial_type.equals("0")) {
                a.setInterstitial("0");
            }
            if (native_type.equals("0")) {
                a.setNative_ads("0");
            }
        }else{
            // No entry exists for this page. For example, a missing page 5 gives a new page
            // carrying banner_type, interstitial_type and native_type as they are, with id,
            // apps_id and page left null.
            a.setBanner(banner_type);
            a.setInterstitial(interstitial_type);
            a.setNative_ads(native_type);
        }
        return a;
    }

    /**
     * Maps the integer network codes used by the slot fields to named ad networks; 0 means
     * disabled.
     */
    public enum AdsType {
        DISABLED(0),
        ADMOB(1),
        SUPERSONIC(2),
        MAG(3),
        FACEBOOK(4),
        IRONSOURCE(5),
        OGURY(6),
        UNITY(7),
        DISPLAYIO(8),
        APPODEAL(9),
        ADINCUBE(10),
        MOPUB(11),
        STARTAPP(12);

        private int id;
        private AdsType(int id){

            this.id = id;
        }
        /**
         * Scans all constants in order. An unknown code such as 13 or -1 falls back to ADMOB, not
         * DISABLED.
         */
        public static AdsType FromInt(int i) {
            for (AdsType a : AdsType.values())
                if (a.Compare(i)) return a;
            return ADMOB;
        }

        public int getID(){
            return id;
        }

        public boolean Compare(int i){
            return id == i;
        }
    }

    /**
     * Per-page ad settings. Slot codes are stored as text and parsed on read, so getBanner and its
     * siblings throw NumberFormatException when a value is null or non-numeric.
     */
    public class AdsPage{
        @SerializedName("ads_page_id")
        private String ads_page_id;
        @SerializedName("apps_id")
        private String apps_id;

        //page number
        @SerializedName("page")
        private String page;

        @SerializedName("banner")
        private String banner;
        @SerializedName("interstitial")
        private String interstitial;
        @SerializedName("native")
        private String native_ads;

        public String getAds_page_id() {
            return ads_page_id;
        }

        public void setAds_page_id(String ads_page_id) {
            this.ads_page_id = ads_page_id;
        }

        public String getApps_id() {
            return apps_id;
        }

        public void setApps_id(String apps_id) {
            this.apps_id = apps_id;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public int getBanner() {
            return Integer.parseInt(banner);
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getInterstitial() {
            return Integer.parseInt(interstitial);
        }

        public void setInterstitial(String interstitial) {
            this.interstitial = interstitial;
        }

        public int getNative_ads() {
            return Integer.parseInt(native_ads);
        }

        public void setNative_ads(String native_ads) {
            this.native_ads = native_ads;
        }
    }
}

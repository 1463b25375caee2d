/*
 * Describes one country edition of the app as a Realm object keyed by appsId. It holds the display
 * name, codes, timezone, currency and language, plus resource IDs for the flag drawable and the
 * localized name string. Image addresses are built from the base in IMG_URL, a folder, and the
 * name lowercased with its spaces removed. loadFlagByCode fills in the flag from a drawable named
 * after the country code while flag is still -1.
 */
package net.bravalin.tv.guide.usa.api.data;

import android.app.Activity;
import android.content.Context;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Country extends RealmObject {
    @PrimaryKey
    private String appsId;
    private String name;
    private String packageName;
    /**
     * A per-instance value with a setter, so every derived image address follows whatever base
     * this object holds.
     */
    private String IMG_URL = "http://img.vendor.example/m/";
    private String timezone;
    private String code;
    private String dialCode;
    /**
     * Drawable resource ID. A value of -1 marks it as unresolved for loadFlagByCode, while the
     * no-argument constructor leaves it at 0.
     */
    private int flag;
    private String currency;
    private String language;
    /**
     * String resource ID, read through getNameLocale with a Context.
     */
    private int nameLocale;
    private boolean isSelected;

    public Country(){
    }

    public Country(String appsId, String name, String packageName, String timezone, String code, String dialCode, int flag, String currency, String language, int nameLocale) {
        this.appsId = appsId;
        this.name = name;
        this.packageName = packageName;
        this.timezone = timezone;
        this.code = code;
        this.dialCode = dialCode;
        this.flag = flag;
        this.currency = currency;
        this.language = language;
        this.nameLocale = nameLocale;
    }

    /**
     * Upper-cases only the first character and keeps the rest; null and empty strings come back
     * unchanged. For example, "unitedstates" becomes "Unitedstates".
     */
    public static String capitalize(String s) {
        if(s != null && !s.isEmpty()){
            String first = s.substring(0, 1).toUpperCase();
            String rest = s.substring(1);
            return first + rest;
        }
        return s;
    }

    public String getAppsId() {
        return appsId;
    }

    public void setAppsId(String appsId) {
        this.appsId = appsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLocale(Activity a){
        return a.getString(nameLocale);
    }

    public String getNameLocale(Context a){
        return a.getString(nameLocale);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Throws if name is null. For example, "United States" becomes "unitedstates", which names the
     * flag file and the icon folder.
     */
    public String getNameLower(){
        return name.replaceAll(" ", "").toLowerCase();
    }

    public String getNameFirstCapital(){
        return capitalize(name.replaceAll(" ", "").toLowerCase());
    }

    public String getFlagURL() {
        return IMG_URL+"flags/"+ getNameLower()+".png";
    }

    public String getSplashURL(){
        String lastPart= getNameLower()+"/icon.png";
        return IMG_URL+"icons/"+lastPart;
    }

    public String getIconURL() {
        return IMG_URL+"icons/"+ getNameLower()+"/icon.png";
    }

    /**
     * Uses the capitalized form, so "United States" gives the folder "Unitedstates" while the
     * other URLs use "unitedstates".
     */
    public String getAppHeaderURL(){
        return IMG_URL + "appheader/"+getNameFirstCapital()+"/App_Header.png";
    }

    public String getIMG_URL() {
        return IMG_URL;
    }

    public void setIMG_URL(String IMG_URL) {
        this.IMG_URL = IMG_URL;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    // Resolves the drawable "flag_<code>" when no flag has been set yet
    public void loadFlagByCode(Context c){
        // Does nothing once a flag is set, including a value of 0.
        if (getFlag() == -1) {
            try {
                // getIdentifier returns 0 when no drawable matches, so a missing flag_<code>
                // leaves flag at 0 and later calls skip the lookup. A null code throws and is
                // caught.
                int res_id = c.getResources().getIdentifier("flag_" + getCode().toLowerCase(), "drawable", c.getPackageName());
                setFlag(res_id);
            } catch (Exception ex) {
                ex.printStackTrace();
                setFlag(-1);
            }
        }
    }

    public int getNameLocale() {
        return nameLocale;
    }

    public void setNameLocale(int nameLocale) {
        this.nameLocale = nameLocale;
    }
}

package net.bravalin.tv.guide.usa.api.data;

import android.app.Activity;
import android.content.Context;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.net_bravalin_tv_guide_usa_api_data_CountryRealmProxyInterface;

/**
 * Country record stored in Realm, keyed by appsId; two records with the same appsId count as the
 * same primary key.
 */
public class Country extends RealmObject implements net_bravalin_tv_guide_usa_api_data_CountryRealmProxyInterface {
    @PrimaryKey
    private String appsId;
    private String name;
    private String packageName;
    private String IMG_URL;
    private String timezone;
    private String code;
    private String dialCode;
    private int flag;
    private String currency;
    private String language;
    private int nameLocale;
    private boolean isSelected;

    /**
     * IMG_URL is set after context injection so that a proxy writes the default base through its
     * own setter.
     */
    public Country(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$IMG_URL("http://img.vendor.example/m/");
    }

    public Country(String appsId, String name, String packageName, String timezone, String code, String dialCode, int flag, String currency, String language, int nameLocale) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$IMG_URL("http://img.vendor.example/m/");
        realmSet$appsId(appsId);
        realmSet$name(name);
        realmSet$packageName(packageName);
        realmSet$timezone(timezone);
        realmSet$code(code);
        realmSet$dialCode(dialCode);
        realmSet$flag(flag);
        realmSet$currency(currency);
        realmSet$language(language);
        realmSet$nameLocale(nameLocale);
    }

    /**
     * Upper-cases only the first character and leaves the rest as given; null and empty strings
     * come back unchanged.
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
        return realmGet$appsId();
    }

    public void setAppsId(String appsId) {
        realmSet$appsId(appsId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * nameLocale holds a string resource id; getString throws if that id does not exist.
     */
    public String getNameLocale(Activity a){
        return a.getString(realmGet$nameLocale());
    }

    public String getNameLocale(Context a){
        return a.getString(realmGet$nameLocale());
    }

    public String getPackageName() {
        return realmGet$packageName();
    }

    public void setPackageName(String packageName) {
        realmSet$packageName(packageName);
    }

    public String getTimezone() {
        return realmGet$timezone();
    }

    public void setTimezone(String timezone) {
        realmSet$timezone(timezone);
    }

    /**
     * Removes spaces and lower-cases the name, so "New Zealand" becomes "newzealand"; a null name
     * throws.
     */
    public String getNameLower(){
        return realmGet$name().replaceAll(" ", "").toLowerCase();
    }

    /**
     * "New Zealand" becomes "Newzealand": spaces removed, then only the first letter upper-cased.
     */
    public String getNameFirstCapital(){
        return capitalize(realmGet$name().replaceAll(" ", "").toLowerCase());
    }

    /**
     * Built as IMG_URL + "flags/" + lowered name + ".png", for example
     * "<base>flags/newzealand.png".
     */
    public String getFlagURL() {
        return realmGet$IMG_URL()+"flags/"+ getNameLower()+".png";
    }

    /**
     * Gives the same URL as getIconURL.
     */
    public String getSplashURL(){
        String lastPart= getNameLower()+"/icon.png";
        return realmGet$IMG_URL()+"icons/"+lastPart;
    }

    public String getIconURL() {
        return realmGet$IMG_URL()+"icons/"+ getNameLower()+"/icon.png";
    }

    /**
     * Unlike the other image URLs, this folder name keeps a capital first letter.
     */
    public String getAppHeaderURL(){
        return realmGet$IMG_URL() + "appheader/"+getNameFirstCapital()+"/App_Header.png";
    }

    public String getIMG_URL() {
        return realmGet$IMG_URL();
    }

    public void setIMG_URL(String IMG_URL) {
        realmSet$IMG_URL(IMG_URL);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getDialCode() {
        return realmGet$dialCode();
    }

    public void setDialCode(String dialCode) {
        realmSet$dialCode(dialCode);
    }

    public int getFlag() {
        return realmGet$flag();
    }

    public void setFlag(int flag) {
        realmSet$flag(flag);
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    public boolean isSelected() {
        return realmGet$isSelected();
    }

    public void setSelected(boolean selected) {
        realmSet$isSelected(selected);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    // Resolves the drawable "flag_<code>" when no flag has been set yet
    public void loadFlagByCode(Context c){
        // -1 means the flag has not been resolved yet. getIdentifier returns 0, not -1, when no
        // drawable matches, so a missing drawable stores 0 and is never looked up again.
        if (getFlag() == -1) {
            try {
                int res_id = c.getResources().getIdentifier("flag_" + getCode().toLowerCase(), "drawable", c.getPackageName());
                setFlag(res_id);
            } catch (Exception ex) {
                ex.printStackTrace();
                // A null code reaches this branch through the exception and leaves the flag at -1,
                // so the lookup is tried again on the next call.
                setFlag(-1);
            }
        }
    }

    public int getNameLocale() {
        return realmGet$nameLocale();
    }

    public void setNameLocale(int nameLocale) {
        realmSet$nameLocale(nameLocale);
    }

    @Override
    public String realmGet$IMG_URL() {
        return IMG_URL;
    }

    @Override
    public String realmGet$appsId() {
        return appsId;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$dialCode() {
        return dialCode;
    }

    @Override
    public int realmGet$flag() {
        return flag;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$nameLocale() {
        return nameLocale;
    }

    @Override
    public String realmGet$packageName() {
        return packageName;
    }

    @Override
    public String realmGet$timezone() {
        return timezone;
    }

    @Override
    public void realmSet$IMG_URL(String IMG_URL) {
        this.IMG_URL = IMG_URL;
    }

    @Override
    public void realmSet$appsId(String appsId) {
        this.appsId = appsId;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$dialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    @Override
    public void realmSet$flag(int flag) {
        this.flag = flag;
    }

    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nameLocale(int nameLocale) {
        this.nameLocale = nameLocale;
    }

    @Override
    public void realmSet$packageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void realmSet$timezone(String timezone) {
        this.timezone = timezone;
    }
}

/*
 * Stores one lineup as a Realm record, keyed by luid. It has location fields (timezone, zip, city,
 * state) and provider fields (name, type, details, url). Every accessor reads or writes its field
 * directly, with no checks or conversion.
 */
package net.bravalin.tv.guide.usa.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LineupData extends RealmObject {
    String timezone;
    String zip;
    String cityName;
    String state;
    String url;
    /**
     * String primary key: luid must be set and must be unique among stored lineups before the
     * record is saved.
     */
    @PrimaryKey
    String luid;
    String providerName;
    String type;
    String details;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLuid() {
        return luid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}

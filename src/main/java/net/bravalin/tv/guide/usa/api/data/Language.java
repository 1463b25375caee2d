/*
 * Stores a language as a Realm object keyed by code, so each stored row has a distinct code; Realm
 * requires the empty constructor, and the two-argument one fills both fields.
 */
package net.bravalin.tv.guide.usa.api.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Language extends RealmObject {

    @PrimaryKey
    private String code;
    private String name;



    public Language() {
    }

    public Language(String code, String name) {
        this.code = code;
        this.name = name;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}

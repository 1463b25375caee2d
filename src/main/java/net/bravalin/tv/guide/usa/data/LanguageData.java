/*
 * Keeps a fixed list of 23 language codes with display names, and looks them up by code.
 */
package net.bravalin.tv.guide.usa.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.bravalin.tv.guide.usa.api.data.Language;

public class LanguageData {
    /**
     * Shared, mutable, static list. The order here decides both the lookup order and the order of
     * the array that allLanguagesArray returns.
     */
    public static List<Language> allLanguage = new ArrayList<>(
            Arrays.asList(
                    new Language("ar","عربى"),
                    new Language("cs","čeština"),
                    new Language("zh","中文"),
                    new Language("de","Deutsche"),
                    new Language("en","English"),
                    new Language("es","Español"),
                    new Language("fil","Filipino"),
                    new Language("fi","Suomalainen"),
                    new Language("fr","Français"),
                    new Language("el","Γερμανός"),
                    new Language("id","Bahasa Indonesia"),
                    new Language("it","Italiano"),
                    new Language("ja","日本語"),
                    new Language("ms","Bahasa Melayu"),
                    new Language("nl","Nederlands"),
                    new Language("pl","Polskie"),
                    new Language("pt","Português"),
                    new Language("ru","Русский"),
                    new Language("sv","Svenska"),
                    new Language("th","ไทย"),
                    new Language("tr","Turkçe"),
                    new Language("uk","Україна"),
                    new Language("vi","Việt Nam")
            )
    );

    /**
     * Compares codes exactly and case-sensitively, returning the first match. A code not in the
     * list, such as EN or ko, returns null, so callers must check for null. A null code also
     * returns null, because equals(null) is false.
     */
    public static Language getLanguageFromCode(String code){
        for (Language language:allLanguage){
            if (language.getCode().equals(code)){
                return language;
            }
        }
        return null;
    }

    /**
     * Builds a new array with the same references and order as allLanguage.
     */
    public static Language[] allLanguagesArray(){
        Language[] arr = new Language[allLanguage.size()];
        for (int i = 0; i<allLanguage.size();i++){
            arr[i] = allLanguage.get(i);
        }
        return arr;
    }
}

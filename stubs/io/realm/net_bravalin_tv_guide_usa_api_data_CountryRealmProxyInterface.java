// Stand-in for the Realm database library, written for this project: the field accessors the
// library's code generator would declare for api.data.Country.
package io.realm;

public interface net_bravalin_tv_guide_usa_api_data_CountryRealmProxyInterface {
    String realmGet$IMG_URL();
    void realmSet$IMG_URL(String IMG_URL);
    String realmGet$appsId();
    void realmSet$appsId(String appsId);
    String realmGet$code();
    void realmSet$code(String code);
    String realmGet$currency();
    void realmSet$currency(String currency);
    String realmGet$dialCode();
    void realmSet$dialCode(String dialCode);
    int realmGet$flag();
    void realmSet$flag(int flag);
    boolean realmGet$isSelected();
    void realmSet$isSelected(boolean isSelected);
    String realmGet$language();
    void realmSet$language(String language);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$nameLocale();
    void realmSet$nameLocale(int nameLocale);
    String realmGet$packageName();
    void realmSet$packageName(String packageName);
    String realmGet$timezone();
    void realmSet$timezone(String timezone);
}

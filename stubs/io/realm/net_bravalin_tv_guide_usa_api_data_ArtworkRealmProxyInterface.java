// Stand-in for the Realm database library, written for this project: the field accessors the
// library's code generator would declare for api.data.Artwork.
package io.realm;

public interface net_bravalin_tv_guide_usa_api_data_ArtworkRealmProxyInterface {
    String realmGet$episodic();
    void realmSet$episodic(String episodic);
    String realmGet$moviePoster();
    void realmSet$moviePoster(String moviePoster);
    String realmGet$movieStill();
    void realmSet$movieStill(String movieStill);
    String realmGet$poster();
    void realmSet$poster(String poster);
    String realmGet$showcard();
    void realmSet$showcard(String showcard);
    String realmGet$titlecard();
    void realmSet$titlecard(String titlecard);
}

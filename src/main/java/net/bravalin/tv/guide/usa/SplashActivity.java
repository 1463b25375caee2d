/*
 * Runs the startup sequence, then hands off to MainActivity. It initializes the date library and
 * the notification channel, resolves the country and language from Realm or from defaults, and
 * fetches the remote config. A successful config starts the ad SDKs with ids from that config and
 * then the billing check. MainActivity opens only from the billing initialized callback. A failed
 * or non-200 config response shows "error" and finishes without opening main.
 */
package net.bravalin.tv.guide.usa;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appodeal.ads.Appodeal;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import io.realm.Realm;

import net.danlew.android.joda.JodaTimeAndroid;
import net.bravalin.tv.guide.usa.ads.listener.UnityAdsListener;
import net.bravalin.tv.guide.usa.api.ApiClient;
import net.bravalin.tv.guide.usa.api.ApiList;
import net.bravalin.tv.guide.usa.api.Server;
import net.bravalin.tv.guide.usa.api.data.ApiResponse;
import net.bravalin.tv.guide.usa.api.data.Country;
import net.bravalin.tv.guide.usa.api.data.Language;
import net.bravalin.tv.guide.usa.api.data.RConfig;
import net.bravalin.tv.guide.usa.data.CountryData;
import net.bravalin.tv.guide.usa.data.LanguageData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    private BillingProcessor bp;

    ApiList apiApps;
    /**
     * createNotificationChannel registers the channel under this id, name and description.
     */
    public static final String CHANNEL_ID = "programme_notification";
    public static final String CHANNEL_NAME = "Programme Notification";
    public static final String CHANNEL_DESC = "Programme Notification";


    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        JodaTimeAndroid.init(this);
        createNotificationChannel();
        apiApps = ApiClient.getMagApi().create(ApiList.class);
        realm = Realm.getDefaultInstance();
        // This must run before getConfig, because it sets StaticData.defaultCountry, whose apps id
        // is sent with the request.
        initCountry();

        apiApps.getConfig(Server.server_key(), StaticData.defaultCountry.getAppsId()).enqueue(new Callback<RConfig>() {
            @Override
            public void onResponse(Call<RConfig> call, Response<RConfig> response) {
                if (response.code() == 200) {
                    // The config is stored first because init_ads_page and the SDK initializers
                    // below read their ids from it.
                    StaticData.config = response.body().getData();

                    StaticData.config.init_ads_page();
                    UnityAds.initialize(SplashActivity.this, StaticData.config.getUnity_id(), new UnityAdsListener());
                    IronSource.init(SplashActivity.this, StaticData.config.getMobilecore_id(), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
                    AudienceNetworkAds.initialize(getApplicationContext());
                    MobileAds.initialize(SplashActivity.this, status -> {
                    });
                    // 263 is the bitmask of ad types enabled for Appodeal
                    Appodeal.initialize(SplashActivity.this, StaticData.config.getAppodeal_key(), 263, false);

                    MobileAds.initialize(SplashActivity.this);

                    // Billing starts only after the ad SDKs, and its callback is the only path to
                    // MainActivity.
                    initBilling();
                } else {
                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                    // Finishing here leaves the app without opening the main screen.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<RConfig> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                finish();
            }
        });


    }

    void gotomain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26 (O); older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESC);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    void initBilling() {
        // Only onBillingInitialized does any work; the other three callbacks are empty.
        bp = new BillingProcessor(SplashActivity.this, getString(R.string.lisence_key), getString(R.string.merchant_id), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {

            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {
                bp.loadOwnedPurchasesFromGoogle();
                // The subscription flag is set before MainActivity starts, so later screens can
                // read it from StaticData.
                StaticData.isSubcribed = GlobalMethods.checkSubscription(bp, SplashActivity.this);
                gotomain();
            }
        });
    }

    /**
     * Registers the user with the server only as a side call; the result is just logged and
     * doesn't affect startup.
     */
    void insertUser() {
        ApiClient.getMagApi().create(ApiList.class).insertUser(Server.server_key(), StaticData.defaultCountry.getAppsId()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                Log.w("user", "user inserted");
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.w("user", "user insert fail");
            }
        });
    }


    void initCountry() {
        // The default country is the element at index 1 of the list from
        // CountryData.InitSelectedCountry, cast to Country.
        StaticData.defaultCountry = (Country) CountryData.InitSelectedCountry(getApplicationContext()).get(1);

        Country mCountry = realm.where(Country.class).findFirst();

        // No stored Country means nothing was saved yet: the user is registered, the default
        // country is used, and the language comes from that country's language code. Both are then
        // saved, replacing any old rows, in one transaction.
        if (mCountry == null) {
            insertUser();
            StaticData.country = StaticData.defaultCountry;
            StaticData.language = LanguageData.getLanguageFromCode(StaticData.country.getLanguage());
            realm.beginTransaction();
            realm.delete(Country.class);
            realm.copyToRealm(StaticData.country);
            realm.delete(Language.class);
            realm.copyToRealm(StaticData.language);
            realm.commitTransaction();
        } else {
            // When a country is already stored, both values come back from Realm, including a
            // language saved by the settings screen.
            StaticData.country = mCountry;
            StaticData.language = realm.where(Language.class).findFirst();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate.
        realm.close();
    }
}

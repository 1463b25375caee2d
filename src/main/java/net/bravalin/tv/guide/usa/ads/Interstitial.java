package net.bravalin.tv.guide.usa.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.unity3d.ads.UnityAds;

import net.bravalin.tv.guide.usa.ads.listener.Contract;
import net.bravalin.tv.guide.usa.ads.listener.UnityAdsListener;
import net.bravalin.tv.guide.usa.api.data.Config;
import net.bravalin.tv.guide.usa.data.StaticData;

/**
 * Shows the interstitial of the network the config names for StaticData.page (exit: the exit
 * type) and goes on once it closes or fails; with no ad to show it goes on at once. Going on runs
 * going_to(), or for the exit ad finishes the activity.
 */
public class Interstitial extends Contract {
    // Unity's default interstitial placement; the config holds only the game id
    static final String UNITY_INTERSTITIAL = "video";

    Activity activity;
    Context context;
    boolean exit;

    public Interstitial(Activity activity, Context context, boolean exit) {
        this.activity = activity;
        this.context = context;
        this.exit = exit;
    }

    public void show() {
        if (StaticData.isSubcribed) {
            go_on();
            return;
        }
        Config config = StaticData.config;
        int type = exit ? config.getExit_type() : config.getAds(StaticData.page).getInterstitial();
        switch (Config.AdsType.FromInt(type)) {
            case ADMOB:
                InterstitialAd admob = new InterstitialAd(context);
                admob.setAdUnitId(config.getAdmob_interstitial());
                admob.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        admob.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        go_on();
                    }

                    @Override
                    public void onAdClosed() {
                        go_on();
                    }
                });
                admob.loadAd(new AdRequest.Builder().build());
                break;
            case FACEBOOK:
                com.facebook.ads.InterstitialAd fan = new com.facebook.ads.InterstitialAd(context, config.getFacebook_interstitial_placement());
                fan.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        go_on();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        fan.show();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        go_on();
                    }
                });
                fan.loadAd();
                break;
            case IRONSOURCE:
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {
                        IronSource.showInterstitial();
                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                        go_on();
                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        go_on();
                    }
                });
                IronSource.loadInterstitial();
                break;
            case UNITY:
                if (StaticData.unity_init_error || !UnityAds.isReady(UNITY_INTERSTITIAL)) {
                    go_on();
                    break;
                }
                UnityAds.addListener(new UnityAdsListener() {
                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                        UnityAds.removeListener(this);
                        go_on();
                    }
                });
                UnityAds.show(activity, UNITY_INTERSTITIAL);
                break;
            case APPODEAL:
                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialClosed() {
                        go_on();
                    }
                });
                if (!Appodeal.show(activity, Appodeal.INTERSTITIAL)) {
                    go_on();
                }
                break;
            default:
                go_on();
        }
    }

    void go_on() {
        if (exit) {
            activity.finish();
        } else {
            going_to();
        }
    }
}

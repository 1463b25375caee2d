package net.bravalin.tv.guide.usa.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.api.data.Config;
import net.bravalin.tv.guide.usa.data.StaticData;

/**
 * Puts the banner of the network the config names for StaticData.page into the activity's
 * banner_container; subscribers, DISABLED and networks the splash does not set up get none.
 */
public class Banner {
    // Unity's default banner placement; the config holds only the game id
    static final String UNITY_BANNER = "banner";

    Activity activity;
    Context context;
    RelativeLayout banner_container;
    boolean mrec;

    public Banner(Activity activity, Context context) {
        this(activity, context, activity.findViewById(R.id.banner_container), false);
    }

    Banner(Activity activity, Context context, RelativeLayout banner_container, boolean mrec) {
        this.activity = activity;
        this.context = context;
        this.banner_container = banner_container;
        this.mrec = mrec;
    }

    public void show() {
        if (StaticData.isSubcribed) {
            return;
        }
        Config config = StaticData.config;
        Config.AdsPage ads = config.getAds(StaticData.page);
        View adView = null;
        switch (Config.AdsType.FromInt(mrec ? ads.getNative_ads() : ads.getBanner())) {
            case ADMOB:
                AdView admob = new AdView(context);
                admob.setAdSize(mrec ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
                admob.setAdUnitId(mrec ? config.getAdmob_native() : config.getAdmob_banner());
                admob.loadAd(new AdRequest.Builder().build());
                adView = admob;
                break;
            case FACEBOOK:
                com.facebook.ads.AdView fan = new com.facebook.ads.AdView(context,
                        mrec ? config.getFacebook_native_placement() : config.getFacebook_banner_placement(),
                        mrec ? com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                fan.loadAd();
                adView = fan;
                break;
            case IRONSOURCE:
                IronSourceBannerLayout ironSource = IronSource.createBanner(activity, mrec ? ISBannerSize.RECTANGLE : ISBannerSize.BANNER);
                IronSource.loadBanner(ironSource);
                adView = ironSource;
                break;
            case UNITY:
                if (!StaticData.unity_init_error) {
                    BannerView unity = new BannerView(activity, UNITY_BANNER, mrec ? new UnityBannerSize(300, 250) : new UnityBannerSize(320, 50));
                    unity.load();
                    adView = unity;
                }
                break;
            case APPODEAL:
                adView = mrec ? Appodeal.getMrecView(activity) : Appodeal.getBannerView(activity);
                Appodeal.show(activity, mrec ? Appodeal.MREC : Appodeal.BANNER_VIEW);
                break;
        }
        if (adView != null) {
            banner_container.removeAllViews();
            banner_container.addView(adView);
        }
    }
}

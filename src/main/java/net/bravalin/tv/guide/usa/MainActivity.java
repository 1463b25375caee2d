/*
 * Acts as the home menu: ten clickable tiles and buttons share one onClick handler, which opens
 * other screens, some of them only by way of an Interstitial. onResume refreshes the
 * subscription-dependent views and then routes first runs. With no stored LineupData it opens
 * location selection, and with a lineup but no programme on air right now it opens data syncing.
 * Subscription state is read from the shared StaticData.isSubcribed flag, which the offer screens
 * set after a purchase. One Realm instance is held for the activity's lifetime and closed in
 * onDestroy.
 */
package net.bravalin.tv.guide.usa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;

import net.bravalin.tv.guide.usa.ads.Banner;
import net.bravalin.tv.guide.usa.ads.Interstitial;
import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.LineupData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgTimetable;
    CardView boxFavorites,boxOnAir,boxChannel,boxTimetable;
    ImageView imgChannel,btnSearch;
    ImageView imgOnAir;
    ImageView imgWatchlist;
    TextView txtPremiumTimetable,txtPremiumWatchlist,txtPreviewOnAir;
    RelativeLayout boxSubscribe;
    TextView txtSubscribe;
    TextView txtCopyright;
    ImageView imgBasic;
    RelativeLayout boxSetting;
    ImageView imgFlag;
    RelativeLayout boxPP;
    RelativeLayout boxRate;
    RelativeLayout boxHelp;

    /**
     * Opened in onCreate, used by the queries in each onResume and closed in onDestroy.
     */
    Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        realm = Realm.getDefaultInstance();


        imgChannel = findViewById(R.id.imgChannel);
        imgTimetable = findViewById(R.id.imgTimetable);
        imgOnAir = findViewById(R.id.imgOnAir);
        imgWatchlist = findViewById(R.id.imgWatchlist);
        txtPremiumTimetable = findViewById(R.id.txtPremiumTimetable);
        txtPremiumWatchlist = findViewById(R.id.txtPremiumWatchlist);
        txtPreviewOnAir = findViewById(R.id.txtPreviewOnAir);
        boxSubscribe = findViewById(R.id.boxSubscribe);
        txtSubscribe = findViewById(R.id.txtSubscribe);
        txtCopyright = findViewById(R.id.txtCopyright);
        imgBasic = findViewById(R.id.imgBasic);
        imgFlag = findViewById(R.id.imgFlag);

        boxFavorites = findViewById(R.id.boxFavorites);
        boxOnAir =findViewById(R.id.boxOnAir);
        boxChannel = findViewById(R.id.boxChannel);
        boxTimetable =findViewById(R.id.boxTimetable);
        boxSetting =findViewById(R.id.boxSetting);
        btnSearch = findViewById(R.id.btnSearch);
        boxPP = findViewById(R.id.boxPP);
        boxRate = findViewById(R.id.boxRate);
        boxHelp = findViewById(R.id.boxHelp);

        boxSubscribe.setOnClickListener(this);
        boxFavorites.setOnClickListener(this);
        boxOnAir.setOnClickListener(this);
        boxChannel.setOnClickListener(this);
        boxTimetable.setOnClickListener(this);
        boxSetting.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        boxPP.setOnClickListener(this);
        boxRate.setOnClickListener(this);
        boxHelp.setOnClickListener(this);

        txtCopyright.setText(getString(R.string.copyright,String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        GlobalMethods.hideLoading(this);

        new Banner(this,getApplicationContext()).show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The subscribe box is only ever hidden here; for non-subscribers its label is reset to
        // the subscribe text on each resume.
        if (StaticData.isSubcribed) {
            boxSubscribe.setVisibility(View.GONE);
        }else {
            txtSubscribe.setText(getString(R.string.main_subscribe));
        }
        updateUi();

        // Runs on every resume, so coming back from location selection or syncing re-checks the
        // stored state.
        LineupData ld = realm.where(LineupData.class).findFirst();
        if (ld == null){
            Intent intent = new Intent(this, SelectLocationActivity.class);
            // first_init is true here, whereas the settings tile passes false under the same key
            // to SettingsActivity.
            intent.putExtra("first_init",true);
            startActivity(intent);
        }else{
            // Stored in the shared StaticData so the lineup is available outside this activity.
            StaticData.lineupData = ld;
            // A listing counts as on air when it started before now and ends after now. Both
            // bounds are strict, so a listing starting at exactly the current instant is excluded;
            // at 20:30, a 20:00 to 21:00 listing matches.
            RealmResults<Listing> onAir = realm.where(Listing.class)
                    .greaterThan("endDate", GlobalMethods.getNowJavaDate())
                    .and()
                    .lessThan("startDate", GlobalMethods.getNowJavaDate())
                    .findAll();
            if (onAir.size() == 0){
                // With nothing in the stored schedule on air right now, the sync screen is opened.
                startActivity(new Intent(MainActivity.this,SyncDataActivity.class));
            }
        }


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling does not run here. The
        // true argument sets this Interstitial apart from the tile ones, which pass false.
        new Interstitial(this, getApplicationContext(),true).show();
    }

    /**
     * Help and Rate both open DialogActivity with the same four extras and differ only in the
     * strings and in the type constant DialogActivity receives.
     */
    void Help(){
        Intent i = new Intent(MainActivity.this, DialogActivity.class);
        i.putExtra("title", getString(R.string.common_help_title));
        i.putExtra("description", getString(R.string.common_help_description));
        i.putExtra("action", getString(R.string.common_help_button));
        i.putExtra("type", DialogActivity.TYPE_SUPPORT);
        startActivity(i);
    }

    void Rate(){
        Intent i = new Intent(MainActivity.this, DialogActivity.class);
        i.putExtra("title", getString(R.string.rate_subject));
        i.putExtra("description", getString(R.string.rate_text));
        i.putExtra("action", getString(R.string.rate_rate_now));
        i.putExtra("type", DialogActivity.TYPE_RATE);
        startActivity(i);
    }

    /**
     * The setting extra is true here, which makes OfferActivity keep its close button visible.
     */
    void StartOfferPage(){
        Intent intent = new Intent(this, OfferActivity.class);
        intent.putExtra("setting",true);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.boxChannel:
                // Navigation is handed to Interstitial through an overridden going_to instead of
                // being started directly; the Timetable and On Air tiles follow the same pattern.
                new Interstitial(this, getApplicationContext(),false) {
                    @Override
                    public void going_to() {
                        Intent intent = new Intent(MainActivity.this, ChannelListActivity.class);
                        MainActivity.this.startActivity(intent);

                    }
                }.show();
                break;
            case R.id.boxFavorites:

                // Favorites are gated on subscription; non-subscribers are sent to the offer page
                // instead.
                if (StaticData.isSubcribed){
                    startActivity(new Intent(this, FavoritesActivity.class));
                }else{
                    StartOfferPage();
                }

                break;
            case R.id.boxHelp:
                Help();
                break;
            case R.id.boxOnAir:

                new Interstitial(this, getApplicationContext(),false) {
                    @Override
                    public void going_to() {
                        Intent intent = new Intent(MainActivity.this, OnAirListActivity.class);
                        MainActivity.this.startActivity(intent);

                    }
                }.show();
                break;
            case R.id.boxPP:
                Intent i = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                i.putExtra("title", getString(R.string.main_pp));
                // The link comes from the shared config, so StaticData.config must already be set
                // when this tile is tapped.
                i.putExtra("url", StaticData.config.getPp_link());
                startActivity(i);
                break;
            case R.id.boxRate:
                Rate();
                break;
            case R.id.boxSetting:
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.putExtra("first_init",false);
                startActivity(intent);
                break;
            case R.id.boxSubscribe:
                // Opens the offer page only for non-subscribers, though onResume also hides this
                // box for subscribers.
                if (!StaticData.isSubcribed){
                    StartOfferPage();
                }
                break;
            case R.id.boxTimetable:

                new Interstitial(this, getApplicationContext(),false) {
                    @Override
                    public void going_to() {
                        Intent intent = new Intent(MainActivity.this, EPGActivity.class);
                        MainActivity.this.startActivity(intent);

                    }
                }.show();
                break;

            case R.id.btnSearch:
                // Search opens directly, without an interstitial.
                startActivity(new Intent(this, SearchActivity.class));
                break;

        }

    }

    /**
     * Called from onResume, so the icons follow the subscription flag after returning from a
     * purchase. The three premium and preview labels are hidden in both cases; only the watchlist
     * icon and the plan badge differ between subscribers and others.
     */
    void updateUi(){
        // StaticData.country must be set before this runs, since its flag URL is read on each
        // resume.
        Glide.with(getApplicationContext()).load(StaticData.country.getFlagURL()).into(imgFlag);
        txtPremiumWatchlist.setVisibility(View.GONE);
        txtPreviewOnAir.setVisibility(View.GONE);
        txtPremiumTimetable.setVisibility(View.GONE);

        if (StaticData.isSubcribed) {
            imgTimetable.setImageDrawable(getResources().getDrawable(R.drawable.yellow));
            imgChannel.setImageDrawable(getResources().getDrawable(R.drawable.blue));
            imgWatchlist.setImageDrawable(getResources().getDrawable(R.drawable.green));
            imgOnAir.setImageDrawable(getResources().getDrawable(R.drawable.red));
            imgBasic.setImageDrawable(getResources().getDrawable(R.drawable.ic_premium));


        }else{
            imgTimetable.setImageDrawable(getResources().getDrawable(R.drawable.yellow));
            imgChannel.setImageDrawable(getResources().getDrawable(R.drawable.blue));
            imgWatchlist.setImageDrawable(getResources().getDrawable(R.drawable.watchlist));
            imgOnAir.setImageDrawable(getResources().getDrawable(R.drawable.red));
            imgBasic.setImageDrawable(getResources().getDrawable(R.drawable.ic_basic));

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

}

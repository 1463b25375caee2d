/*
 * Shows a time-table grid of stations and their listings. reloadData picks the stations (only
 * favorites when StaticData.isSubcribed is set, otherwise all of them). loadData turns each
 * station into an EPGChannel with its EPGEvents, plus a parallel list of AbstractData programmes.
 * The grid is given the channel-to-events map, while taps are looked up by index in the channels
 * and data lists, so all three must be built in the same station order. A tap stores the chosen
 * channel's programmes in StaticData.programmes and opens either the programme page or an offer
 * dialog, and a handled offer result rebuilds everything.
 */
package net.bravalin.tv.guide.usa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.bravalin.tv.guide.usa.ads.Banner;
import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.epg.EPG;
import net.bravalin.tv.guide.usa.epg.EPGClickListener;
import net.bravalin.tv.guide.usa.epg.domain.EPGChannel;
import net.bravalin.tv.guide.usa.epg.domain.EPGEvent;
import net.bravalin.tv.guide.usa.epg.misc.EPGDataImpl;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class EPGActivity extends BaseActivity {

    EPG epg;
    /**
     * Key order is the grid's row order; reloadData assigns a LinkedHashMap, so rows follow the
     * order stations were added.
     */
    HashMap<EPGChannel, List<EPGEvent>> result;
    List<EPGChannel> channels;
    Realm realm;
    ArrayList<List<AbstractData>> data;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        StaticData.page++;
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_epg);


        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.main_time_table));

        realm = Realm.getDefaultInstance();


        epg = findViewById(R.id.epg);

        epg.setEPGClickListener(new EPGClickListener() {

            @Override
            public void onChannelClicked(int position, EPGChannel epgChannel) {

                String channelName = epgChannel.getName();
                String channelImage = epgChannel.getImageURL();

                // The row index selects that station's programme list, and
                // GlobalMethods.onAirPosition picks the index passed on as the starting position.
                StaticData.programmes = data.get(position);

                int pos = GlobalMethods.onAirPosition(StaticData.programmes);

                if (StaticData.isSubcribed)
                    showProgrammesPage(channelName, channelImage, pos);
                else
                    showDialogOffer(channelName, channelImage, pos);

            }

            @Override
            public void onEventClicked(int position, int event_position, EPGEvent event) {

                // An event tap starts at that event instead of the on-air one; event_position
                // points at the same programme because timings and ad are filled from the listings
                // in one shared order.
                String channelName = channels.get(position).getName();
                String channelImage = channels.get(position).getImageURL();
                StaticData.programmes = data.get(position);

                if (StaticData.isSubcribed) {
                    showProgrammesPage(channelName, channelImage, event_position);
                } else
                    showDialogOffer(channelName, channelImage, event_position);


            }

            @Override
            public void onResetButtonClicked() {
                epg.recalculateAndRedraw(true);
            }
        });


        reloadData();

        // Must follow reloadData, which assigns a fresh result map each time.
        epg.setEPGData(new EPGDataImpl(result));

        epg.recalculateAndRedraw(true);


        GlobalMethods.hideLoading(this);
        new Banner(this, getApplicationContext()).show();
    }

    void reloadData() {

        // All three collections are replaced rather than cleared, so a reload never mixes old and
        // new rows.
        result = Maps.newLinkedHashMap();
        channels = Lists.newArrayList();
        data = new ArrayList<>();

        pd = GlobalMethods.showDialogLoading(this);

        if (StaticData.isSubcribed) {
            RealmResults<Station> favorites = realm.where(Station.class).equalTo("favorite", true).findAll();


            // A subscriber with no favorite stations gets a notice that cannot be cancelled, and
            // its only button closes the time table.
            if (favorites.size() == 0) {


                pd.dismiss();

                // setup the alert builder
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.watchlist_dialogue_title));
                builder.setMessage(getString(R.string.watchlist_dialogue_desc));

                // add OK button
                builder.setPositiveButton("ok", (dialogInterface, i) -> finish());

                // create and show the alert dialog
                builder.show();

            } else
                loadData(favorites);

        } else
            loadData(realm.where(Station.class).findAll());
        pd.dismiss();
    }

    void loadData(List<Station> stations) {


        for (Station channel : stations) {


            // One EPGChannel per station, in query order; its events and programmes below follow
            // the order of the listing query.
            EPGChannel epgChannel = new EPGChannel(channel.getLogoFilename(), channel.getName(), channel.getNumber());
            channels.add(epgChannel);

            List<EPGEvent> timings = Lists.newArrayList();

            List<Listing> listings = realm.where(Listing.class).equalTo("stationID", channel.getId()).findAll();

            int id = 0;
            List<AbstractData> ad = new ArrayList<AbstractData>();

            for (Listing listing : listings) {

                // Event start and end come from the getTime() values of the listing's p_start and
                // p_end.
                timings.add(new EPGEvent(listing.p_start().getTime(), listing.p_end().getTime(), listing.getShowName()));
                AbstractData d = new AbstractData();
                d.data_type = AbstractData.type.PROGRAMME;
                d.event = listing;
                // Position counts listings within this station from 0, so it matches the index of
                // the event added just above.
                d.position = id;
                id++;
                ad.add(d);

            }
            data.add(ad);


            result.put(epgChannel, timings);
        }


    }


    void showDialogOffer(String channelName, String channelImage, int position) {
        Intent intent = new Intent(this, OfferDialogActivity.class);
        // TYPE_TIMETABLE marks this offer as coming from the time table; the result comes back
        // through onActivityResult.
        intent.putExtra("type", OfferDialogActivity.TYPE_TIMETABLE);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("channel_image", channelImage);
        intent.putExtra("position", position);
        startActivityForResult(intent, OfferDialogActivity.REQUEST_OFFER);
    }


    /**
     * The programme list is not put in the intent; it travels only through StaticData.programmes,
     * which the click handlers set before calling this.
     */
    void showProgrammesPage(String channelName, String channelImage, int position) {
        Intent intent = new Intent(this, ProgrammeActivity.class);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("channel_image", channelImage);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return GlobalMethods.createMenu(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return GlobalMethods.menuEvents(this, item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        if (GlobalMethods.activityResult(requestCode, resultCode)) {
            invalidateOptionsMenu();
            // After a handled result the data is reloaded and the EPG is given the new map, so
            // the grid draws the same rows a tap indexes.
            reloadData();
            epg.setEPGData(new EPGDataImpl(result));
            epg.recalculateAndRedraw(true);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Realm is closed last because the stations and listings behind the grid were read through
        // this instance.
        StaticData.page--;
        realm.close();
    }

}

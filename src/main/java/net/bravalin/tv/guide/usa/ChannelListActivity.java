/*
 * Shows every stored Station as a vertical list. onCreate sets up the custom action bar and binds
 * a ChannelAdapter to a list that starts empty. It then fills that list from Realm and tells the
 * adapter to redraw. The Realm instance opened in onCreate is kept for the activity's lifetime and
 * closed in onDestroy, and the shared StaticData.page counter is raised on create and lowered on
 * destroy. Menu creation, menu clicks and activity results are all handed to GlobalMethods.
 */
package net.bravalin.tv.guide.usa;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.usa.adapter.ChannelAdapter;
import net.bravalin.tv.guide.usa.ads.Banner;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class ChannelListActivity extends BaseActivity {
    ArrayList data = new ArrayList();
    private RecyclerView recyclerView;
    private ChannelAdapter cAdapter;
    Realm realm;
    List<Station> channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Raised before super.onCreate so any code run there already sees this activity counted;
        // onDestroy lowers it again.
        StaticData.page++;
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_channel_list);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.main_channels));

        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter holds the same data list that is filled below, so rows appear only after the
        // notifyDataSetChanged call.
        cAdapter = new ChannelAdapter(ChannelListActivity.this, getApplicationContext(), data);
        recyclerView.setAdapter(cAdapter);

        realm = Realm.getDefaultInstance();
        channels = realm.where(Station.class).findAll();
        // Each station is wrapped as a CHANNEL entry whose position is its index in query order,
        // so three stations give positions 0, 1 and 2.
        int i = 0;
        for (Station channel : channels) {
            AbstractData ad = new AbstractData();
            ad.data_type = AbstractData.type.CHANNEL;
            ad.channel = channel;
            ad.position = i;
            i++;
            data.add(ad);
        }

        cAdapter.notifyDataSetChanged();
        GlobalMethods.hideLoading(this);
        new Banner(this, getApplicationContext()).show();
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

        // When GlobalMethods reports a handled result, the menu is rebuilt and the rows are
        // redrawn from the existing list; no new query is made.
        if (GlobalMethods.activityResult(requestCode, resultCode)) {
            invalidateOptionsMenu();
            cAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        StaticData.page--;
        // Closed last because channels is a Realm result read through this instance.
        realm.close();
    }

}

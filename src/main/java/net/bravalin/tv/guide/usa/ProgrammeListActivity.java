package net.bravalin.tv.guide.usa;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import io.realm.Realm;

import net.bravalin.tv.guide.usa.adapter.vpProgrammeListAdapter;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

/**
 * One channel's programmes, one pager page per day starting today (only today unless
 * subscribed). The channel comes as extras: channel_name, channel_image and channel_id, the
 * station number.
 */
public class ProgrammeListActivity extends BaseActivity {

    String channel_name, channel_image, channel_id;
    Station channel;
    Realm realm;
    ViewPager viewPager;
    vpProgrammeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channel_name = getIntent().getStringExtra("channel_name");
        channel_image = getIntent().getStringExtra("channel_image");
        channel_id = getIntent().getStringExtra("channel_id");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_programme_list);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(channel_name);

        realm = Realm.getDefaultInstance();
        channel = realm.where(Station.class).equalTo("number", channel_id).findFirst();
        if (channel == null) {
            // A channel not in the local store (e.g. from a search result) is described by the
            // extras alone, which carry all the page needs.
            channel = new Station();
            channel.setNumber(channel_id);
            channel.setName(channel_name);
            channel.setLogoFilename(channel_image);
        }

        viewPager = findViewById(R.id.viewPager);
        adapter = new vpProgrammeListAdapter(this, getApplicationContext(), getSupportFragmentManager(), channel);
        viewPager.setAdapter(adapter);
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

        // A new subscriber gets the other days: the adapter's page count follows the flag.
        if (GlobalMethods.activityResult(requestCode, resultCode)) {
            invalidateOptionsMenu();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}

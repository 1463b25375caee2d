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
import java.util.Date;
import java.util.List;

import net.bravalin.tv.guide.usa.adapter.OnAirAdapter;
import net.bravalin.tv.guide.usa.ads.Banner;
import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

/**
 * Lists the stored listings on air now (started before now and ending after it) as PROGRAMME
 * rows, in the same list screen as the channels.
 */
public class OnAirListActivity extends BaseActivity {
    ArrayList data = new ArrayList();
    private RecyclerView recyclerView;
    private OnAirAdapter oAdapter;
    Realm realm;
    List<Listing> onAir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Counted like ChannelListActivity: incremented here, decremented in onDestroy.
        StaticData.page++;
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_channel_list);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.main_on_air));

        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        oAdapter = new OnAirAdapter(OnAirListActivity.this, getApplicationContext(), data);
        recyclerView.setAdapter(oAdapter);

        // The stored dates hold lineup wall-clock time, the same frame getNowJavaDate gives.
        Date now = GlobalMethods.getNowJavaDate();
        realm = Realm.getDefaultInstance();
        onAir = realm.where(Listing.class)
                .lessThan("startDate", now)
                .and()
                .greaterThan("endDate", now)
                .findAll();
        int i = 0;
        for (Listing listing : onAir) {
            AbstractData ad = new AbstractData();
            ad.data_type = AbstractData.type.PROGRAMME;
            ad.event = listing;
            ad.position = i;
            i++;
            data.add(ad);
        }

        oAdapter.notifyDataSetChanged();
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

        if (GlobalMethods.activityResult(requestCode, resultCode)) {
            invalidateOptionsMenu();
            oAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        StaticData.page--;
        realm.close();
    }

}

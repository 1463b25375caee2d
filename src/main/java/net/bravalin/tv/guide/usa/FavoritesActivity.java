/*
 * Shows the stations marked as favorite in the local Realm database as a channel list, using the
 * channel list layout. onCreate sets up the custom action bar and attaches a ChannelAdapter to an
 * empty list. It then fills that list from a Realm query and notifies the adapter. When no
 * favorites exist, a non-cancelable dialog ends the activity once acknowledged. The Realm instance
 * opened in onCreate is closed in onDestroy.
 */
package net.bravalin.tv.guide.usa;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.usa.adapter.ChannelAdapter;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class FavoritesActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ChannelAdapter cAdapter;

    /**
     * Backing list shared with the adapter; it is filled after the adapter is attached, so the
     * later notifyDataSetChanged call is what makes the rows appear.
     */
    ArrayList data = new ArrayList();
    Realm realm;
    List<Station> fav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.action_bar);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_channel_list);

        TextView mTitleTextView = mActionBar.getCustomView().findViewById(R.id.txtTitle);
        mTitleTextView.setText(getString(R.string.main_watchlist));


        recyclerView = findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        cAdapter = new ChannelAdapter(this,getApplicationContext(), data);
        recyclerView.setAdapter(cAdapter);

        realm = Realm.getDefaultInstance();
        // Matches only stations whose favorite field is true; kept in a field so its size can be
        // checked below.
        fav = realm.where(Station.class).equalTo("favorite",true).findAll();
        // Counter assigning consecutive positions in query order, e.g. three favorites get 0, 1
        // and 2.
        int postion = 0;
        for (Station s:fav) {
            AbstractData d = new AbstractData();
            d.data_type = AbstractData.type.CHANNEL;
            d.channel = s;
            d.position = postion++;
            data.add(d);

        }
        cAdapter.notifyDataSetChanged();
        if (fav.size() == 0){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
            // Not cancelable, so tapping outside or pressing back cannot dismiss it; only the ok
            // button, which finishes the activity, closes it.
            builder1.setCancelable(false);
            builder1.setTitle(getString(R.string.watchlist_dialogue_title));
            builder1.setMessage(getString(R.string.watchlist_dialogue_desc));
            builder1.setPositiveButton(
                    "ok",
                    (dialog, id) -> {
                        finish();
                    });
            builder1.show();
        }

        GlobalMethods.hideLoading(this);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            // The action bar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the instance opened in onCreate; each getDefaultInstance call needs its own
        // close.
        realm.close();
    }


}

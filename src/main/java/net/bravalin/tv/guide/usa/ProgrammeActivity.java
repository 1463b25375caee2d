package net.bravalin.tv.guide.usa;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import net.bravalin.tv.guide.usa.adapter.vpProgrammeAdapter;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.StaticData;

/**
 * Pages through the programmes published in StaticData.programmes, opening at the "position"
 * extra; channel_name is the title and is shared with every page (channel_image is not shown).
 */
public class ProgrammeActivity extends BaseActivity {

    String channel_name;
    int position;
    ViewPager viewPager;
    vpProgrammeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channel_name = getIntent().getStringExtra("channel_name");
        position = getIntent().getIntExtra("position", 0);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_programme);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(channel_name);

        viewPager = findViewById(R.id.viewPager);
        adapter = new vpProgrammeAdapter(this, getApplicationContext(), getSupportFragmentManager(), StaticData.programmes, channel_name);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

package net.bravalin.tv.guide.usa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.usa.adapter.LineupAdapter;
import net.bravalin.tv.guide.usa.api.ApiClient;
import net.bravalin.tv.guide.usa.api.ApiList;
import net.bravalin.tv.guide.usa.api.data.LineupID;
import net.bravalin.tv.guide.usa.api.data.RLineupID;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the lineups of the location picked on the previous screen (StaticData.locationTemp);
 * LineupAdapter saves the tapped one and starts the sync, and a finished sync closes this screen.
 */
public class SelectLineupActivity extends BaseActivity {

    public static final int REQUEST_SYNC = 999;

    boolean first_init;
    ApiList api;
    Call<RLineupID> call;

    private RecyclerView recycler_view;
    List<LineupID> data;
    private LineupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lineup);

        first_init = getIntent().getBooleanExtra("first_init", false);

        data = new ArrayList<>();
        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new LineupAdapter(SelectLineupActivity.this, getApplicationContext(), data, first_init);
        recycler_view.setAdapter(adapter);

        api = ApiClient.getTVApi().create(ApiList.class);
        call = api.getLineupID(StaticData.locationTemp.getUrl());
        call.enqueue(new Callback<RLineupID>() {
            @Override
            public void onResponse(Call<RLineupID> call, Response<RLineupID> response) {
                if (response.code() == 200) {
                    GlobalMethods.hideLoading(SelectLineupActivity.this);
                    data.clear();
                    data.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // Without lineups there is nothing to pick here; main opens the location
                    // setup again while no lineup is saved.
                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<RLineupID> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The lineup is saved and synced: back to the screen that started the setup.
        if (requestCode == REQUEST_SYNC && resultCode == RESULT_OK) {
            StaticData.locationTemp = null;
            finish();
        }
    }
}

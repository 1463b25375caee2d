package net.bravalin.tv.guide.usa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.usa.api.ApiClient;
import net.bravalin.tv.guide.usa.api.ApiList;
import net.bravalin.tv.guide.usa.api.data.ChannelListing;
import net.bravalin.tv.guide.usa.api.data.Lineup;
import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.ListingData;
import net.bravalin.tv.guide.usa.data.StaticData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the stations and listings of the chosen lineup into Realm and returns RESULT_OK to the
 * caller once every channel of the answer is counted, or RESULT_CANCELED if a request fails.
 */
public class SyncDataActivity extends BaseActivity {

    ProgressBar pb;
    TextView txtProgress, txtPercent;
    int total_channel_finish = 0;
    Realm realm;
    ApiList api;
    Call<?> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_data);

        txtProgress = findViewById(R.id.txtProgress);
        txtPercent = findViewById(R.id.txtPercent);
        pb = findViewById(R.id.pb);

        this.realm = Realm.getDefaultInstance();
        // The transaction opened here stays open across both network callbacks and is committed
        // only when the finished-channel count reaches the listing answer's size, so the deletes
        // and all inserts land together; a sync that does not get there cancels it at destroy.
        this.realm.beginTransaction();
        this.realm.delete(Station.class);
        this.realm.delete(Listing.class);

        api = ApiClient.getTVApi().create(ApiList.class);
        Call<Lineup> get_lineup = api.getLineups(StaticData.lineupData.getLuid());
        call = get_lineup;
        get_lineup.enqueue(new Callback<Lineup>() {
            @Override
            public void onResponse(Call<Lineup> call, Response<Lineup> response) {
                if(response.code() == 200){
                    // The station count sizes the progress bar and is the target that decides when
                    // to commit and finish.
                    final int total_ch = response.body().getStations().size();
                    pb.setMax(total_ch);

                    // The first and last station numbers bound the listing request, so the station
                    // list is expected to be ordered and non-empty; get(0) throws on an empty
                    // list.
                    String start_station = response.body().getStations().get(0).getNumber();
                    String end_station = response.body().getStations().get(response.body().getStations().size()-1).getNumber();
                    ListingData params = new ListingData(true,start_station,end_station);

                    Call<List<ChannelListing>> listing_call = api.getListing(params.luid(), params.detail(), params.start(), params.end(), params.startchan(), params.endchan());
                    SyncDataActivity.this.call = listing_call;
                    listing_call.enqueue(new Callback<List<ChannelListing>>() {
                        @Override
                        public void onResponse(Call<List<ChannelListing>> call, Response<List<ChannelListing>> response) {
                            // An error status or an empty answer brings no channel to store.
                            if (response.body() == null || response.body().isEmpty()) {
                                onFailure(call, null);
                                return;
                            }

                            for(ChannelListing cl: response.body()){
                                Station station = cl.getChannel();

                                // Ids are max plus one inside the open transaction, so each copied
                                // station sees the ones copied before it; on an empty table the
                                // first id is 1.
                                Number currentIdNum = realm.where(Station.class).max("id");
                                int nextStationId;
                                if(currentIdNum == null) {
                                    nextStationId = 1;
                                } else {
                                    nextStationId = currentIdNum.intValue() + 1;
                                }

                                txtProgress.setText("0 / "+total_ch+" "+getString(R.string.main_channels));
                                txtPercent.setText("0%");
                                station.setFavorite(false);
                                station.setId(nextStationId);
                                realm.copyToRealm(station);

                                for(Listing event: cl.getListings()){
                                    // Listing ids follow the same max plus one rule, starting at 1
                                    // after the delete above.
                                    Number currentEventNum = realm.where(Listing.class).max("id");
                                    int nextEventId;
                                    if(currentEventNum == null) {
                                        nextEventId = 1;
                                    } else {
                                        nextEventId = currentEventNum.intValue() + 1;
                                    }
                                    event.setId(nextEventId);
                                    // The listing is tied to the station by the locally assigned
                                    // id rather than the station number, which is what
                                    // OnAirAdapter queries with.
                                    event.setStationID(station.getId());
                                    event.setStartDate(event.p_start());
                                    event.setEndDate(event.p_end());
                                    realm.copyToRealm(event);
                                }

                                total_channel_finish++;

                                pb.setProgress(total_channel_finish);
                                txtProgress.setText(total_channel_finish+" / "+total_ch+" "+getString(R.string.main_channels));
                                // Multiplying before dividing keeps integer division from
                                // truncating to zero, e.g. 3 of 40 channels gives 300 / 40 = 7%.
                                int percentage = total_channel_finish * 100;
                                percentage = percentage / total_ch;
                                txtPercent.setText(percentage +"%");
                                // Commit and finish once every channel of the answer is stored;
                                // the answer may leave out channels of the lineup.
                                if(total_channel_finish == response.body().size()){
                                    realm.commitTransaction();
                                    Intent resultIntent = new Intent();

                                    SyncDataActivity.this.setResult(Activity.RESULT_OK, resultIntent);

                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ChannelListing>> call, Throwable t) {
                            // The one listing request covers every channel, so its failure ends
                            // the sync as a failed lineup request does.
                            failed();
                        }
                    });
                }else{
                    failed();
                }
            }

            @Override
            public void onFailure(Call<Lineup> call, Throwable t) {
                failed();
            }
        });


    }

    /**
     * Ends the sync as failed: an "error" toast and RESULT_CANCELED to the caller; the transaction
     * is cancelled at destroy, so the stored data stays.
     */
    void failed() {
        Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
        //RESULT_CANCELED
        Intent resultIntent = new Intent();

        setResult(Activity.RESULT_CANCELED, resultIntent);

        finish();
    }

    /**
     * Back is swallowed so the user cannot leave while the transaction is open.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * A sync left unfinished stops its request and drops its writes, so the stored data stays as
     * it was.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        call.cancel();
        if (realm.isInTransaction())
            realm.cancelTransaction();
        realm.close();
    }
}

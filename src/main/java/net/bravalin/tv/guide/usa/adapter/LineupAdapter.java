/*
 * Lists the lineups of a chosen location and, when one is tapped, makes it the only stored lineup
 * before starting the data sync. The tap deletes all Station and LineupData rows, builds a
 * LineupData from StaticData.locationTemp and the tapped LineupID, keeps it in
 * StaticData.lineupData and copies it to Realm in one committed transaction. SyncDataActivity then
 * reads the lineup id from StaticData.lineupData, so the static field has to be set before that
 * activity starts.
 */
package net.bravalin.tv.guide.usa.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.SelectLineupActivity;
import net.bravalin.tv.guide.usa.SyncDataActivity;
import net.bravalin.tv.guide.usa.adapter.holder.LineupHolder;
import net.bravalin.tv.guide.usa.api.data.LineupID;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.LineupData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.data.TimezoneData;

public class LineupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    Context context;
    List<LineupID> data;
    boolean first_init;
    Realm realm;
    /**
     * Replaced by a new dialog on every tap.
     */
    ProgressDialog pd;
    public LineupAdapter(Activity activity, Context context, List<LineupID> data, boolean first_init) {
        this.activity = activity;
        this.context = context;
        this.data = data;
        this.realm = Realm.getDefaultInstance();
        this.first_init = first_init;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineupHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_lineup, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LineupID d = data.get(position);
        LineupHolder lh = (LineupHolder) holder;
        lh.txtName.setText(d.getName());
        lh.txtDetails.setText(d.getDetails());

        lh.box.setOnClickListener(v->{
            pd = new ProgressDialog(activity, R.style.AppTheme_Dialog);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            pd.show();

            // Both deletes and the copy share one transaction, so the old stations and the old
            // lineup go away in the same commit that stores the new lineup.
            realm.beginTransaction();
            realm.delete(Station.class);
            realm.delete(LineupData.class);

            String url = StaticData.locationTemp.getUrl();
            StaticData.lineupData = new LineupData();
            StaticData.lineupData.setCityName(StaticData.locationTemp.getName());
            StaticData.lineupData.setUrl(url);
            StaticData.lineupData.setState(StaticData.locationTemp.getState());
            StaticData.lineupData.setZip(StaticData.locationTemp.getZip());
            StaticData.lineupData.setLuid(d.getLuid());
            StaticData.lineupData.setProviderName(d.getName());
            StaticData.lineupData.setType(d.getType());
            StaticData.lineupData.setDetails(d.getDetails());
            // Takes the second segment of the location URL as the key for the timezone table: for
            // "/ny/albany" the split gives ["", "ny", "albany"] and the key is "ny". A URL without
            // any slash yields a one-element array, and index 1 throws.
            StaticData.lineupData.setTimezone(TimezoneData.state_timezone.get(url.split("/")[1]));

            realm.copyToRealm(StaticData.lineupData);
            realm.commitTransaction();

            // locationTemp stays while this screen is open, so a lineup can be tapped again after
            // a failed sync; SelectLineupActivity clears it once the sync is done.

            pd.dismiss();
            // SyncDataActivity sets RESULT_OK or RESULT_CANCELED, and that result comes back to
            // the calling activity's onActivityResult.
            Intent i = new Intent(activity, SyncDataActivity.class);
            // REQUEST_SYNC lets the calling activity tell the sync result apart.
            activity.startActivityForResult(i, SelectLineupActivity.REQUEST_SYNC);

        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

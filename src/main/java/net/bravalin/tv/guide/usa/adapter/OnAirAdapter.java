/*
 * Binds rows of programmes currently on air, each with its channel's name and logo, the
 * programme's details and times, and a bar showing how much of it has run. The channel is looked
 * up in Realm by the listing's station id, which SyncDataActivity sets to the Realm id of the
 * station it stored, so the rows rely on that sync's stations still being stored. Tapping a row
 * opens the channel's programme list or, without a subscription, the offer dialog with the same
 * extras.
 */
package net.bravalin.tv.guide.usa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;

import net.bravalin.tv.guide.usa.OfferDialogActivity;
import net.bravalin.tv.guide.usa.ProgrammeListActivity;
import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.adapter.holder.OnAirHolder;
import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class OnAirAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private Context context;
    private ArrayList data;
    private Realm realm;

    public OnAirAdapter(Activity activity,
                        Context context, ArrayList data) {
        this.activity = activity;
        this.context = context;
        this.data = data;
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnAirHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_onair, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AbstractData ab = (AbstractData) data.get(position);
        // Only PROGRAMME items are bound; others leave the holder untouched.
        if(ab.data_type == AbstractData.type.PROGRAMME){
            final Listing event = ab.event;

            Log.e("station", String.valueOf(event.getStationID()));
            // findFirst gives null when no station has that id, and the name lookup below would
            // then throw.
            final Station channel = realm.where(Station.class).equalTo("id",event.getStationID()).findFirst();

            final OnAirHolder eh = (OnAirHolder) holder;

            eh.txtChannel.setText(channel.getName());
            eh.txtTitle.setText(event.getShowName());

            // Each trim needs the getter to return non-null text.
            GlobalMethods.showTextOrHide(eh.txtSeason, event.getShowType().trim());
            GlobalMethods.showTextOrHide(eh.txtEpisode, event.getEpisodeNumber().trim(), "Ep.");
            GlobalMethods.showTextOrHide(eh.txtEpisodeTitle, event.getEpisodeTitle().trim());
            GlobalMethods.showTextOrHide(eh.txtRating, event.getRating().trim(), "(", ")");
            eh.txtStart.setText(event.getTimeStart(activity));
            eh.txtEnd.setText(event.getTimeStop(activity));

            GlobalMethods.loadImage(context, channel.getLogoFilename(), eh.imgChannel, eh.boxTxtImg, eh.txtImg, GlobalMethods.getChannelShortCode(channel.getName()));

            DateTime now = GlobalMethods.getNow();
            DateTime start = event.DateTimeStart();
            DateTime end = event.DateTimeStop();

            Duration scheduled = new Duration(start, end);
            Duration elapsed = new Duration(start, now);

            // Whole minutes, truncated: from 20:00 to 21:30 with now at 20:45, the bar gets max 90
            // and progress 45, and a span of 89 minutes 59 seconds counts as 89.
            int scheduled_min = scheduled.toStandardMinutes().getMinutes();
            int elapsed_min = elapsed.toStandardMinutes().getMinutes();

            eh.pbTime.setMax(scheduled_min);
            // ProgressBar clamps the progress into its range, so a programme not yet started shows
            // empty and one past its end shows full.
            eh.pbTime.setProgress(elapsed_min);

            eh.boxOnAir.setOnClickListener(v->{
                if(StaticData.isSubcribed){
                    Intent i = new Intent(activity, ProgrammeListActivity.class);
                    i.putExtra("channel_name", channel.getName());
                    i.putExtra("channel_image", channel.getLogoFilename());
                    i.putExtra("channel_id", channel.getNumber());
                    activity.startActivity(i);
                }else{
                    Intent i = new Intent(activity, OfferDialogActivity.class);
                    i.putExtra("type", OfferDialogActivity.TYPE_CHANNEL);
                    i.putExtra("channel_name", channel.getName());
                    i.putExtra("channel_id", channel.getNumber());
                    i.putExtra("channel_image", channel.getLogoFilename());
                    // Request code REQUEST_OFFER routes the dialog's result to the hosting
                    // activity.
                    activity.startActivityForResult(i, OfferDialogActivity.REQUEST_OFFER);
                }

            });

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

/*
 * Lists location search results with name, zip and state, and on a tap hands the chosen location
 * to the lineup screen. The location travels through StaticData.locationTemp rather than the
 * intent, and LineupAdapter reads it from there when a lineup is picked.
 */
package net.bravalin.tv.guide.usa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.SelectLineupActivity;
import net.bravalin.tv.guide.usa.adapter.holder.LocationHolder;
import net.bravalin.tv.guide.usa.api.data.Location;
import net.bravalin.tv.guide.usa.data.StaticData;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    Context context;
    List<Location> data;
    boolean first_init;
    public LocationAdapter(Activity activity, Context context, List<Location> data, boolean first_init) {
        this.activity = activity;
        this.context = context;
        this.data = data;
        this.first_init= first_init;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_location, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Location d = data.get(position);
        LocationHolder lh = (LocationHolder) holder;
        lh.txtName.setText(d.getName());
        lh.txtZip.setText(d.getZip());
        lh.txtState.setText(d.getState());
        lh.box.setOnClickListener(v->{
            // Must be set before SelectLineupActivity starts, because the lineup tap builds its
            // LineupData from this field.
            StaticData.locationTemp = d;
            Intent i = new Intent(activity, SelectLineupActivity.class);
            // first_init is passed on unchanged from the constructor.
            i.putExtra("first_init", first_init);
            activity.startActivity(i);
            // Finishing here drops this screen from the back stack, so going back from the lineup
            // screen does not return to it.
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

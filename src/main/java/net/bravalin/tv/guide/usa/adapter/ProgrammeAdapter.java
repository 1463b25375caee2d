/*
 * Binds the programme rows of one channel, whose name and logo come from the Station given to the
 * constructor rather than from each listing. A row whose listing reports being on air is drawn
 * with an arrow and accent colors, and any other row is drawn without the arrow in the list
 * colors. Tapping a row opens ProgrammeActivity, handing over the whole list through
 * StaticData.programmes and the tapped index as an extra.
 */
package net.bravalin.tv.guide.usa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;

import net.bravalin.tv.guide.usa.ProgrammeActivity;
import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.adapter.holder.ProgrammeHolder;
import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class ProgrammeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList data;
    private Realm realm;
    private Station channel;

    public ProgrammeAdapter(Activity activity,
                            ArrayList data, Station channel) {
        this.activity = activity;
        this.data = data;
        this.realm = Realm.getDefaultInstance();
        this.channel = channel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgrammeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_programme, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AbstractData ab = (AbstractData) data.get(position);
        if(ab.data_type == AbstractData.type.PROGRAMME){
            final Listing event = ab.event;

            final ProgrammeHolder eh = (ProgrammeHolder) holder;

            // The trimmed detail fields go through showTextOrHide as in the on-air rows, and each
            // getter must return non-null text.
            eh.txtTitle.setText(event.getShowName());

            GlobalMethods.showTextOrHide(eh.txtSeason, event.getShowType().trim());
            GlobalMethods.showTextOrHide(eh.txtEpisode, event.getEpisodeNumber().trim(), "Ep.");
            GlobalMethods.showTextOrHide(eh.txtEpisodeTitle, event.getEpisodeTitle().trim());
            GlobalMethods.showTextOrHide(eh.txtRating, event.getRating().trim(), "(", ")");
            eh.txtProgrammeStart.setText(event.getTimeStart(activity));

            // Both branches set the arrow and all colors, because a recycled holder may still
            // carry the on-air look of another row.
            if(event.isOnAir()){
                eh.imgArrow.setVisibility(View.VISIBLE);

                setColorRow(eh, R.color.colorAccent, R.color.black);
            }else{
                eh.imgArrow.setVisibility(View.GONE);
                setColorRow(eh, R.color.list_color, R.color.white);
            }

            eh.boxProgramme.setOnClickListener(v -> {
                Intent i = new Intent(activity, ProgrammeActivity.class);
                i.putExtra("channel_name", channel.getName());
                i.putExtra("channel_image", channel.getLogoFilename());
                // position is the index into data, which is the list StaticData.programmes holds
                // by the time ProgrammeActivity starts.
                i.putExtra("position", position);
                // Assigned on each tap, replacing whatever list an earlier tap stored.
                StaticData.programmes = data;
                activity.startActivity(i);
            });

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Resolves both color resource ids and applies the background to the row box and the text
     * color to all six text views of the row.
     */
    private void setColorRow(ProgrammeHolder eh, int bg_color, int text_color){
        eh.boxProgramme.setBackgroundColor(activity.getResources().getColor(bg_color));
        eh.txtTitle.setTextColor(activity.getResources().getColor(text_color));
        eh.txtSeason.setTextColor(activity.getResources().getColor(text_color));
        eh.txtEpisode.setTextColor(activity.getResources().getColor(text_color));
        eh.txtEpisodeTitle.setTextColor(activity.getResources().getColor(text_color));
        eh.txtRating.setTextColor(activity.getResources().getColor(text_color));
        eh.txtProgrammeStart.setTextColor(activity.getResources().getColor(text_color));
    }
}

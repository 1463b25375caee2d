/*
 * Keeps the views of one programme row (season, episode, episode title, rating, arrow image,
 * title, start time and the row container), resolved by id once in the constructor. Binding code
 * reads these public fields directly, so the inflated layout must contain every id or the matching
 * field stays null.
 */
package net.bravalin.tv.guide.usa.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.usa.R;

public class ProgrammeHolder extends RecyclerView.ViewHolder {

    public TextView txtSeason;
    public TextView txtEpisode;
    public TextView txtEpisodeTitle;
    public TextView txtRating;
    public ImageView imgArrow;
    public TextView txtTitle;
    public TextView txtProgrammeStart;
    public RelativeLayout boxProgramme;

    public ProgrammeHolder(View view) {
        super(view);
        txtSeason = view.findViewById(R.id.txtSeason);
        txtEpisode = view.findViewById(R.id.txtEpisode);
        txtEpisodeTitle = view.findViewById(R.id.txtEpisodeTitle);
        txtRating = view.findViewById(R.id.txtRating);
        imgArrow = view.findViewById(R.id.imgArrow);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtProgrammeStart = view.findViewById(R.id.txtProgrammeStart);
        boxProgramme = view.findViewById(R.id.boxProgramme);
    }
}

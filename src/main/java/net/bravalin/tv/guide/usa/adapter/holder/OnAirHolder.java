/*
 * Holds the views of one on-air row: season, episode, episode title, rating, a time progress bar,
 * channel image and name, title, category, start and end times, plus the txtImg and boxTxtImg
 * pair. Every view is found by id once in the constructor, so binding only touches fields. A
 * layout lacking any of these ids leaves that field null, and code that sets it would then throw.
 */
package net.bravalin.tv.guide.usa.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.usa.R;

public class OnAirHolder extends RecyclerView.ViewHolder {

    public TextView txtSeason;
    public TextView txtEpisode;
    public TextView txtEpisodeTitle;
    public TextView txtRating;
    public ProgressBar pbTime;
    public ImageView imgChannel;
    public TextView txtTitle;
    public TextView txtCategory;
    public TextView txtStart;
    public TextView txtEnd;
    public TextView txtChannel;
    public RelativeLayout boxOnAir;

    public RelativeLayout boxTxtImg;
    public TextView txtImg;

    public OnAirHolder(View view) {
        super(view);
        txtSeason = view.findViewById(R.id.txtSeason);
        txtEpisode = view.findViewById(R.id.txtEpisode);
        txtEpisodeTitle = view.findViewById(R.id.txtEpisodeTitle);
        txtRating = view.findViewById(R.id.txtRating);
        pbTime = view.findViewById(R.id.pbTime);
        imgChannel = view.findViewById(R.id.imgChannel);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtCategory = view.findViewById(R.id.txtCategory);
        txtStart = view.findViewById(R.id.txtStart);
        txtEnd = view.findViewById(R.id.txtEnd);
        txtChannel = view.findViewById(R.id.txtChannel);
        boxOnAir = view.findViewById(R.id.boxOnAir);

        boxTxtImg = view.findViewById(R.id.boxTxtImg);
        txtImg = view.findViewById(R.id.txtImg);
    }
}

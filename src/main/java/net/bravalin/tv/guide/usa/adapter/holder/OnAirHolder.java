package net.bravalin.tv.guide.usa.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.usa.R;

/**
 * Row view references for a currently airing programme, including a progress bar for elapsed time
 * and start/end labels.
 */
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

    /**
     * This is an alternate text badge shown alongside imgChannel, for example when no channel
     * image is available.
     */
    public RelativeLayout boxTxtImg;
    public TextView txtImg;

    /**
     * Every ID must exist in the inflated layout; findViewById returns null for a missing one, and
     * the failure only shows up when the field is used.
     */
    public OnAirHolder(View view) {
        super(view);
        txtSeason = (TextView)view.findViewById(R.id.txtSeason);
        txtEpisode = (TextView)view.findViewById(R.id.txtEpisode);
        txtEpisodeTitle = (TextView)view.findViewById(R.id.txtEpisodeTitle);
        txtRating = (TextView)view.findViewById(R.id.txtRating);
        pbTime = (ProgressBar)view.findViewById(R.id.pbTime);
        imgChannel = (ImageView)view.findViewById(R.id.imgChannel);
        txtTitle = (TextView)view.findViewById(R.id.txtTitle);
        txtCategory = (TextView)view.findViewById(R.id.txtCategory);
        txtStart = (TextView)view.findViewById(R.id.txtStart);
        txtEnd = (TextView)view.findViewById(R.id.txtEnd);
        txtChannel = (TextView)view.findViewById(R.id.txtChannel);
        boxOnAir = (RelativeLayout)view.findViewById(R.id.boxOnAir);

        boxTxtImg = (RelativeLayout)view.findViewById(R.id.boxTxtImg);
        txtImg = (TextView)view.findViewById(R.id.txtImg);
    }
}

/*
 * Caches the date, channel, show, start time, poster image and clickable box of one search row,
 * found by id once per holder. SearchAdapter inflates list_search for it and fills these fields in
 * onBindViewHolder.
 */
package net.bravalin.tv.guide.usa.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.usa.R;

public class SearchHolder extends RecyclerView.ViewHolder {

    public TextView txtDate;
    public TextView txtChannel;
    public TextView txtShow;
    public TextView txtProgrammeStart;
    public ImageView imgShow;
    public RelativeLayout box;

    public SearchHolder(View view) {
        super(view);
        txtDate = view.findViewById(R.id.txtDate);
        txtChannel = view.findViewById(R.id.txtChannel);
        txtShow = view.findViewById(R.id.txtShow);
        txtProgrammeStart = view.findViewById(R.id.txtProgrammeStart);
        imgShow = view.findViewById(R.id.imgShow);
        box = view.findViewById(R.id.box);
    }
}

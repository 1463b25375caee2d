package net.bravalin.tv.guide.usa.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.usa.R;

/**
 * Row view references for a lineup entry showing its name and details; the whole row is the tap
 * target.
 */
public class LineupHolder extends RecyclerView.ViewHolder {

    public TextView txtName;
    public TextView txtDetails;
    public RelativeLayout box;

    public LineupHolder(View view) {
        super(view);
        txtName = view.findViewById(R.id.txtName);
        txtDetails = view.findViewById(R.id.txtDetails);
        box = view.findViewById(R.id.box);
    }
}

/*
 * Caches the name, zip, state text views and the clickable box of one location row, looked up by
 * id once when the holder is created.
 */
package net.bravalin.tv.guide.usa.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.usa.R;

public class LocationHolder extends RecyclerView.ViewHolder {

    public TextView txtName;
    public TextView txtZip;
    public TextView txtState;
    public RelativeLayout box;

    public LocationHolder(View view) {
        super(view);
        txtName = view.findViewById(R.id.txtName);
        txtZip = view.findViewById(R.id.txtZip);
        txtState = view.findViewById(R.id.txtState);
        box = view.findViewById(R.id.box);
    }
}

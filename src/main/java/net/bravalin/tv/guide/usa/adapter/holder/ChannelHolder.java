/*
 * Holds the views of one channel row, found once by id in the constructor so binding code can set
 * them directly without searching the view tree each time. Any id missing from the inflated layout
 * leaves its field null.
 */
package net.bravalin.tv.guide.usa.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.usa.R;

public class ChannelHolder extends RecyclerView.ViewHolder {

    public TextView txtChannel;
    public TextView txtOnAir;
    public ImageView imgChannel;
    public ImageView imgBookmark;
    public RelativeLayout boxChannel;

    public TextView txtImg;
    public RelativeLayout boxTxtImg;

    public ChannelHolder(View view) {
        super(view);
        txtChannel = view.findViewById(R.id.txtChannel);
        txtOnAir = view.findViewById(R.id.txtOnAir);
        imgChannel = view.findViewById(R.id.imgChannel);
        imgBookmark = view.findViewById(R.id.imgBookmark);
        boxChannel = view.findViewById(R.id.boxChannel);

        txtImg = view.findViewById(R.id.txtImg);
        boxTxtImg = view.findViewById(R.id.boxTxtImg);
    }
}

package net.bravalin.tv.guide.usa.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.usa.R;

/**
 * Row view references for a channel list item; the views are looked up once per inflated row.
 */
public class ChannelHolder extends RecyclerView.ViewHolder {

    public TextView txtChannel;
    public TextView txtOnAir;
    public ImageView imgChannel;
    public ImageView imgBookmark;
    public RelativeLayout boxChannel;

    /**
     * The text badge container sits next to imgChannel, so a row can show text in place of a logo.
     */
    public TextView txtImg;
    public RelativeLayout boxTxtImg;

    public ChannelHolder(View view) {
        super(view);
        txtChannel = (TextView)view.findViewById(R.id.txtChannel);
        txtOnAir = (TextView)view.findViewById(R.id.txtOnAir);
        imgChannel = (ImageView)view.findViewById(R.id.imgChannel);
        imgBookmark = (ImageView)view.findViewById(R.id.imgBookmark);
        boxChannel = (RelativeLayout)view.findViewById(R.id.boxChannel);

        txtImg = (TextView)view.findViewById(R.id.txtImg);
        boxTxtImg = (RelativeLayout)view.findViewById(R.id.boxTxtImg);
    }
}

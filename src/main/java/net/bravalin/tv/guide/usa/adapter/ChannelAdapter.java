/*
 * Binds a list of channel rows from a raw list of AbstractData items, showing each channel's name,
 * logo and favourite mark. Tapping the mark flips the channel's favourite flag inside a Realm
 * transaction and updates the icon with a toast. Tapping the row opens either the programme list
 * or the offer dialog, depending on the static subscription flag. Only items whose data_type is
 * CHANNEL are bound, yet every item gets a ChannelHolder, since onCreateViewHolder ignores the
 * view type.
 */
package net.bravalin.tv.guide.usa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;

import net.bravalin.tv.guide.usa.OfferDialogActivity;
import net.bravalin.tv.guide.usa.ProgrammeListActivity;
import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.adapter.holder.ChannelHolder;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private Context context;
    /**
     * Raw list whose items are cast to AbstractData at bind time, so an item of any other class
     * fails the cast in onBindViewHolder.
     */
    private ArrayList data;
    /**
     * Opened in the constructor and used only for the favourite writes.
     */
    private Realm realm;

    public ChannelAdapter(Activity activity,
                          Context context, ArrayList data) {
        this.activity = activity;
        this.context = context;
        this.data = data;
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AbstractData ab = (AbstractData) data.get(position);
        // Items of any other type leave the holder as inflated or as last bound, since nothing in
        // it is reset.
        if(ab.data_type == AbstractData.type.CHANNEL){
            final Station channel = ab.channel;
            final ChannelHolder ch = (ChannelHolder) holder;

            ch.txtChannel.setText(channel.getName());

            //check for search, channel
            if(ab.data_type == AbstractData.type.SEARCH)
                ch.txtOnAir.setVisibility(View.GONE);
            else
                ch.txtOnAir.setVisibility(View.GONE);

            GlobalMethods.loadImage(context, channel.getLogoFilename(), ch.imgChannel, ch.boxTxtImg, ch.txtImg, GlobalMethods.getChannelShortCode(channel.getName()));

            // Set on every bind, because a recycled holder may still show the icon of another
            // channel.
            if(channel.isFavorite())
                ch.imgBookmark.setImageResource(R.drawable.ic_favorite_full_gt);
            else
                ch.imgBookmark.setImageResource(R.drawable.ic_favorite_line_gt);

            // executeTransaction runs the block on this thread and commits it, so the flag flip,
            // the insertOrUpdate, the icon change and the toast all happen before the click
            // returns; each tap inverts the current value, so two taps restore it.
            ch.imgBookmark.setOnClickListener(v -> realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    channel.setFavorite(!channel.isFavorite());
                    realm.insertOrUpdate(channel);

                    if (channel.isFavorite()) {
                        ch.imgBookmark.setImageResource(R.drawable.ic_favorite_full_gt);

                        Toast.makeText(context, activity.getString(R.string.watchlist_added), Toast.LENGTH_SHORT).show();
                    } else {
                        ch.imgBookmark.setImageResource(R.drawable.ic_favorite_line_gt);

                        Toast.makeText(context, activity.getString(R.string.watchlist_removed), Toast.LENGTH_SHORT).show();
                    }
                }
            }));

            ch.boxChannel.setOnClickListener(v -> {

                // Without a subscription the tap opens the offer dialog for a channel instead of
                // the programme list, passing the same channel extras.
                if(StaticData.isSubcribed){
                    Intent i = new Intent(activity, ProgrammeListActivity.class);
                    i.putExtra("channel_name", channel.getName());
                    i.putExtra("channel_image", channel.getLogoFilename());
                    // channel_id carries the station number, not the Realm id assigned during the
                    // sync.
                    i.putExtra("channel_id", channel.getNumber());
                    activity.startActivity(i);
                }else{
                    Intent i = new Intent(activity, OfferDialogActivity.class);
                    i.putExtra("type", OfferDialogActivity.TYPE_CHANNEL);
                    i.putExtra("channel_name", channel.getName());
                    i.putExtra("channel_id", channel.getNumber());
                    i.putExtra("channel_image", channel.getLogoFilename());
                    // Started for a result so the hosting activity can react to it under
                    // REQUEST_OFFER.
                    activity.startActivityForResult(i, OfferDialogActivity.REQUEST_OFFER);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

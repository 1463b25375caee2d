/*
 * Shows programme search results as rows built from the list_search layout, each with a channel
 * line, show name, start time, date and a square poster loaded by Glide. Tapping a row opens
 * ProgrammeDialogActivity, which receives the chosen result through the static
 * StaticData.searchData field rather than through intent extras. The adapter keeps the list it was
 * given, so getItemCount follows that list's size.
 */
package net.bravalin.tv.guide.usa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.usa.ProgrammeDialogActivity;
import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.adapter.holder.SearchHolder;
import net.bravalin.tv.guide.usa.api.data.ListingSearch;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;
    private List<ListingSearch> data;

    private Realm realm;

    public SearchAdapter(Activity _activity, Context _context, List<ListingSearch> _data) {
        activity = _activity;
        context = _context;
        data = _data;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This local shadows the data field and is final so the click lambda captures this row's
        // item, not the position, which could be stale once the list changes.
        final ListingSearch data = this.data.get(position);

        // The cast holds because onCreateViewHolder ignores viewType and always builds a
        // SearchHolder.
        SearchHolder rowView = (SearchHolder) holder;
        // search_play_on is a format string that takes the channel name as its argument.
        rowView.txtChannel.setText(activity.getString(R.string.search_play_on, data.getObject().getName()));
        rowView.txtShow.setText(data.getObject().getShowName());
        rowView.txtProgrammeStart.setText(data.getObject().getTimeStart(activity));
        rowView.txtDate.setText(data.getObject().getDateStartDayMonth(activity));

        // If the poster fails to load, the ic_tv_white drawable is shown in its place.
        Glide.with(context)
                .load(GlobalMethods.getSquareImage(data.getObject().getArtwork().getPoster()))
                .error(R.drawable.ic_tv_white)
                .into(rowView.imgShow);

        // Open the programme details for the tapped search result
        rowView.box.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ProgrammeDialogActivity.class);
            // This must be set before startActivity so the new activity finds it; each tap
            // overwrites it, so the last tapped result wins.
            StaticData.searchData = data;
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

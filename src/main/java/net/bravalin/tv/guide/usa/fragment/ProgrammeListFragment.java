/*
 * Lists one channel's programmes for one day. newInstance stores the day and the Station;
 * onCreateView then wires a RecyclerView to a ProgrammeAdapter that shares the fragment's items
 * list, and starts an asynchronous Retrofit request for that day's listings. A 200 response fills
 * the shared list with one PROGRAMME entry per listing, scrolls to the show on air and tells the
 * adapter to redraw. Any other status, or a failed call, shows a toast and closes the activity.
 */
package net.bravalin.tv.guide.usa.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.adapter.ProgrammeAdapter;
import net.bravalin.tv.guide.usa.api.ApiClient;
import net.bravalin.tv.guide.usa.api.ApiList;
import net.bravalin.tv.guide.usa.api.data.ChannelListing;
import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.data.ListingData;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgrammeListFragment extends Fragment {

    private Activity activity;
    private Context context;

    private RecyclerView    recyclerView;

    /**
     * The same list object is handed to the adapter, so entries added here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<AbstractData> items;
    private ProgrammeAdapter        pAdapter;
    private DateTime        date;
    private Station channel;

    /**
     * date and channel are kept only in fields, so the fragment must come from this method for
     * onCreateView to find them.
     */
    public static ProgrammeListFragment newInstance(Activity activity, Context context, DateTime date, Station channel){
        ProgrammeListFragment f = new ProgrammeListFragment();
        f.set_param(activity,context,date,channel);
        // Kept across a rotation, as its state is not in its arguments.
        f.setRetainInstance(true);
        return f;
    }
    public void set_param(Activity activity, Context context, DateTime date, Station channel){
        this.date = date;
        this.channel = channel;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View    v = inflater.inflate(R.layout.fragment_programme,container,false);
        // After a rotation the kept fragment acts for the activity it is now in.
        activity = getActivity();
        final RelativeLayout customProgressDialog   = v.findViewById(R.id.customProgressDialog);
        recyclerView = v.findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        items = new ArrayList<AbstractData>();
        pAdapter = new ProgrammeAdapter(activity,items,channel);
        recyclerView.setAdapter(pAdapter);

        ApiList api = ApiClient.getTVApi().create(ApiList.class);
        // Locale.US keeps the day string in ASCII digits as year-month-day, whatever the device
        // language is; it and the channel number are what ListingData receives.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        ListingData param = new ListingData(channel.getNumber(),sdf.format(date.toDate()));

        // The six values from ListingData are passed to getListing in this order; the call runs
        // only once enqueue is reached.
        Call<List<ChannelListing>> chanLising = api.getListing(param.luid(),param.detail(),param.start(),param.end(),param.startchan(),param.endchan());
        chanLising.enqueue(new Callback<List<ChannelListing>>() {
            @Override
            public void onResponse(Call<List<ChannelListing>> call, Response<List<ChannelListing>> response) {
                // Only status 200 counts as success; any other code, another 2xx included, takes
                // the error branch.
                if (response.code() == 200) {
                    customProgressDialog.setVisibility(View.GONE);
                    // index numbers the entries 0, 1, 2… in list order; actual keeps the index of
                    // the last entry found on air and stays 0 if none is, so the list then opens
                    // at the top. With six shows and the fourth on air, actual ends at 3.
                    int index = 0;
                    int actual = 0;
                    // Only the first ChannelListing is read; an empty list (no data that day)
                    // leaves the page empty.
                    for (Listing item_programme : response.body().isEmpty() ? new ArrayList<Listing>() : response.body().get(0).getListings()){
                        if(item_programme.isOnAir()){
                            actual = index;
                        }
                        AbstractData item = new AbstractData();
                        item.data_type = AbstractData.type.PROGRAMME;
                        item.event = item_programme;
                        item.position = index++;
                        items.add(item);
                    }
                    // Scrolling happens after the loop so that it targets a position that already
                    // exists in the list.
                    recyclerView.scrollToPosition(actual);
                    pAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(context,"error",Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
            @Override
            public void onFailure(Call<List<ChannelListing>> call, Throwable t) {
                // A network or parsing failure is handled like a bad status: a toast, then the
                // activity is closed.
                Toast.makeText(context,"error",Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
        return v;
    }
}

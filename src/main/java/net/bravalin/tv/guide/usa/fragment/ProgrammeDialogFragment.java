/*
 * Shows the details of one searched programme. newInstance stores the activity, context and
 * ListingSearch and opens a Realm. onCreateView binds the layout and fills each view from
 * search.getObject(), and onDestroy closes the Realm. Tapping the channel name opens
 * ProgrammeListActivity for that channel. Everything shown comes from the passed ListingSearch, so
 * no loading happens after the view is built.
 */
package net.bravalin.tv.guide.usa.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.realm.Realm;

import net.bravalin.tv.guide.usa.ProgrammeListActivity;
import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.api.ApiList;
import net.bravalin.tv.guide.usa.api.data.ListingSearch;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

/**
 * This is a retained fragment, so its field values outlive a configuration change, and the stored
 * activity and context stay the ones passed when it was first created.
 */
public class ProgrammeDialogFragment extends Fragment {

    private Activity activity;

    private ProgressBar pbLoading;
    private TextView txtTitle;
    private TextView txtChannel;
    private TextView txtTime;
    private TextView txtDurations;
    private TextView txtSubTitle;
    private TextView txtDescription;
    private TextView txtCategory;
    private TextView txtRating;
    private ImageView imgContent;

    private ApiList api;

    private Context context;
    private ListingSearch search;

    private TextView txtEpisode;
    private TextView txtSeason;
    /**
     * This fragment owns the instance from set_param until onDestroy.
     */
    private Realm realm;

    public ProgrammeDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Always create the fragment through this method: the empty constructor leaves activity,
     * context and search null, and onCreateView would then throw. The fragment is kept across a
     * rotation, so the system does not recreate it that way.
     */
    public static ProgrammeDialogFragment newInstance(Activity activity, Context context, ListingSearch search) {
        ProgrammeDialogFragment fragment = new ProgrammeDialogFragment();
        fragment.set_param(activity, context, search);
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * This must run before onCreateView, which dereferences search, activity and context.
     */
    public void set_param(Activity activity, Context context, ListingSearch search) {
        this.activity = activity;
        this.context = context;
        this.search = search;
        // Opens a Realm instance for this fragment, closed in onDestroy.
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_programme_dialog, container, false);

        this.pbLoading   = view.findViewById(R.id.pbLoading);
        this.txtTitle    = view.findViewById(R.id.txtTitle);
        this.txtTime     = view.findViewById(R.id.txtTime);
        this.txtDurations= view.findViewById(R.id.txtDurations);
        this.txtSubTitle = view.findViewById(R.id.txtSubTitle);
        this.txtDescription = view.findViewById(R.id.txtDescription);
        this.txtCategory    = view.findViewById(R.id.txtCategory);
        this.txtRating      = view.findViewById(R.id.txtRating);
        this.txtChannel     = view.findViewById(R.id.txtChannel);
        this.imgContent     = view.findViewById(R.id.imgContent);
        this.txtEpisode     = view.findViewById(R.id.txtEpisode);
        this.txtSeason      = view.findViewById(R.id.txtSeason);

        // search.getObject() is called for every field, so the search must hold a non-null object.
        txtChannel.setText(search.getObject().getName());

        // Opens the full programme list for this channel. The channel number travels under the key
        // channel_id, alongside the name and the logo file name.
        txtChannel.setOnClickListener(v-> {
            Intent toProgrammeList = new Intent(activity, ProgrammeListActivity.class);
            toProgrammeList.putExtra("channel_name", search.getObject().getName());
            toProgrammeList.putExtra("channel_image", search.getObject().getLogoFilename());
            toProgrammeList.putExtra("channel_id", search.getObject().getNumber());

            activity.startActivity(toProgrammeList);
        });

        // The show name is trimmed, so it must not be null. The other values go to showTextOrHide
        // as given, with extra text passed for the episode number ("Ep.") and for the rating ("("
        // and ")").
        GlobalMethods.showTextOrHide(txtTitle, search.getObject().getShowName().trim());
        GlobalMethods.showTextOrHide(txtTime, search.getObject().getTimeStart(activity) + " - " + search.getObject().getTimeStop(activity));
        GlobalMethods.showTextOrHide(txtDurations, getString(R.string.common_duration, search.getObject().getDuration()));
        GlobalMethods.showTextOrHide(txtSubTitle, search.getObject().getEpisodeTitle());
        GlobalMethods.showTextOrHide(txtSeason, search.getObject().getShowType());
        GlobalMethods.showTextOrHide(txtEpisode, search.getObject().getEpisodeNumber(), "Ep.");
        GlobalMethods.showTextOrHide(txtRating, search.getObject().getRating(), "(", ")");
        // The poster URL goes through GlobalMethods.getBigImage before loading, and if Glide
        // fails, the no_poster drawable is shown instead.
        Glide.with(context).load(GlobalMethods.getBigImage(search.getObject().getArtwork().getPoster())).error(R.drawable.no_poster).into(imgContent);
        GlobalMethods.showTextOrHide(txtDescription, search.getObject().getDescription());

        // The spinner is hidden right away because every value above came from data already in
        // memory.
        pbLoading.setVisibility(View.GONE);


        return view;
    }

    /**
     * With retained instance set, this runs when the fragment is finally removed rather than on
     * rotation, so the Realm stays open across configuration changes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}

/*
 * Shows the details of one TV listing: its title, times, duration, rating, episode data,
 * description, poster, and a bar for how far the show has run. A caller builds it through
 * newInstance, which stores the listing, channel name, activity and context on the fragment before
 * the view exists, and onCreateView reads them without checks. The share, reminder and three
 * search buttons each build an Intent from the same listing. A reminder is set only when
 * StaticData.isSubcribed is true; otherwise the tap opens OfferActivity. The same flag decides, at
 * each resume, whether the ad banner container is visible.
 */
package net.bravalin.tv.guide.usa.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.Calendar;

import net.bravalin.tv.guide.usa.OfferActivity;
import net.bravalin.tv.guide.usa.PrivacyPolicyActivity;
import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.ads.MrecBanner;
import net.bravalin.tv.guide.usa.api.ApiList;
import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;
import net.bravalin.tv.guide.usa.services.NotifService;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ProgrammeFragment extends Fragment {

    /**
     * Set only by set_param; context is the one used for system services, Glide and toasts, while
     * several lambdas call getActivity() instead.
     */
    private Activity activity;
    private Context context;

    /**
     * Must be non-null before onCreateView, which reads it right away and again in each click
     * handler.
     */
    private Listing listing;
    private String     channel_name;

    private ProgressBar pbLoading;
    private ProgressBar pbTime;
    private TextView txtTitle;
    private TextView txtTime;
    private TextView txtDurations;
    private TextView txtRating;
    private TextView txtSubTitle;
    private TextView txtSeason;
    private TextView txtEpisode;
    private TextView txtDescription;
    private TextView txtCategory;
    private ImageView imgContent;
    private ImageView imgOnAir;

    private ImageView imgGoogle;
    private ImageView imgIMDB;
    private ImageView imgWikipedia;

    private ImageView imgShare;
    private ImageView imgTimer;
    private ApiList api;

    private RelativeLayout banner_container;

    /**
     * The four values go straight into fields, not into an arguments Bundle, so a fragment created
     * any other way has a null listing.
     */
    public static ProgrammeFragment newInstance(Activity activity, Context context, Listing listing, String channel_name){
        ProgrammeFragment f = new ProgrammeFragment();
        f.set_param(activity,context,listing,channel_name);
        // Kept across a rotation, as its state is not in its arguments.
        f.setRetainInstance(true);
        return f;
    }
    public void set_param(Activity activity, Context context, Listing listing, String channel_name){
        this.activity = activity;
        this.context = context;

        this.listing = listing;
        this.channel_name = channel_name;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        banner_container = view.findViewById(R.id.banner_container);
        pbLoading = view.findViewById(R.id.pbLoading);
        pbTime = view.findViewById(R.id.pbTime);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtTime = view.findViewById(R.id.txtTime);
        txtDurations = view.findViewById(R.id.txtDurations);
        txtSubTitle = view.findViewById(R.id.txtSubTitle);
        txtDescription = view.findViewById(R.id.txtDescription);
        txtEpisode = view.findViewById(R.id.txtEpisode);
        txtSeason = view.findViewById(R.id.txtSeason);
        txtCategory = view.findViewById(R.id.txtCategory);
        txtRating = view.findViewById(R.id.txtRating);
        imgContent = view.findViewById(R.id.imgContent);
        imgOnAir = view.findViewById(R.id.imgOnAir);
        imgShare = view.findViewById(R.id.imgShare);
        imgTimer = view.findViewById(R.id.imgTimer);

        imgGoogle = view.findViewById(R.id.imgGoogle);
        imgIMDB = view.findViewById(R.id.imgIMDB);
        imgWikipedia = view.findViewById(R.id.imgWikipedia);

        // The share text is the common_share_desc string filled with, in order, show name,
        // channel, start time, stop time, app name and a store link built from this package name;
        // the chooser lets the user pick the target app.
        imgShare.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(
                            R.string.common_share_desc,
                            listing.getShowName(),
                            channel_name,
                            listing.getTimeStart(getActivity()),
                            listing.getTimeStop(getActivity()),
                            getString(R.string.app_name),
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString((R.string.common_share_title))));
        });

        imgTimer.setOnClickListener(v -> {
            // Subscribers get an alarm; everyone else is sent to OfferActivity with "setting" set
            // to true, and no reminder is stored.
            if(StaticData.isSubcribed) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, NotifService.class);
                // NotifService reads these three extras; "description" holds the start time then
                // the show name, and "bigdescription" holds show name, channel and start time.
                intent.putExtra("title", getString(R.string.notification_title));
                intent.putExtra("description", getString(R.string.notification_description,
                        listing.getTimeStart(getActivity()),
                        listing.getShowName()));
                intent.putExtra("bigdescription", getString(R.string.notification_big_description,
                        listing.getShowName(),
                        channel_name,
                        listing.getTimeStart(getActivity())
                ));
                // Request code 0 means every reminder shares one PendingIntent: a new tap replaces
                // the earlier alarm, and FLAG_UPDATE_CURRENT puts this listing's extras in it.
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The alarm rings at the listing's own start, its date included. A start earlier
                // than now gives a time already past, and AlarmManager fires such an alarm right away.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(listing.p_start());
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                Toast.makeText(context, getString(R.string.notification_set), Toast.LENGTH_SHORT).show();
            }else{
                Intent i = new Intent(getActivity(), OfferActivity.class);
                i.putExtra("setting",true);
                startActivity(i);
            }
        });
        // The three search buttons open the show name inside PrivacyPolicyActivity, URL-encoded so
        // that a name with '&' or '#' is searched whole.
        imgGoogle.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            intent.putExtra("title", "Google "+getString(R.string.common_search_title));
            intent.putExtra("url", "https://www.google.com/search?q="+Uri.encode(listing.getShowName()));
            startActivity(intent);
        });
        imgIMDB.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            intent.putExtra("title", "IMDB "+getString(R.string.common_search_title));
            intent.putExtra("url", "http://www.imdb.com/search/title?title="+Uri.encode(listing.getShowName()));
            startActivity(intent);
        });
        imgWikipedia.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            intent.putExtra("title", "Wikipedia "+getString(R.string.common_search_title));
            intent.putExtra("url", "https://en.wikipedia.org/w/index.php?search="+Uri.encode(listing.getShowName())+"&title=Special:Search&go=Go");
            startActivity(intent);
        });

        // The bar counts whole minutes from the listing's start. For a start of 20:00, a stop of
        // 21:00 and now at 20:15, the max is 60 and the progress is 15. A show not yet begun gives
        // a negative elapsed value, and one already over gives more than the max; ProgressBar
        // clamps these to an empty or a full bar.
        DateTime now = GlobalMethods.getNow();
        DateTime onAirStart = listing.DateTimeStart();
        DateTime onAirStop = listing.DateTimeStop();

        Duration datetime_onair = new Duration( onAirStart, onAirStop);
        Duration datetime_now   = new Duration( onAirStart, now);

        int duration = datetime_onair.toStandardMinutes().getMinutes();
        int elapsed = datetime_now.toStandardMinutes().getMinutes();

        pbTime.setMax(duration);
        pbTime.setProgress(elapsed);

        // The on-air badge takes no space at all when hidden, as GONE, not INVISIBLE, is used.
        if(listing.isOnAir()){
            imgOnAir.setVisibility(View.VISIBLE);
        }else{
            imgOnAir.setVisibility(View.GONE);
        }
        // The name, rating, episode title, type and episode number are trimmed before they are
        // passed on, so leading or trailing spaces from the feed never reach the view; the
        // description is passed as it is.
        GlobalMethods.showTextOrHide(txtTitle,listing.getShowName().trim());
        GlobalMethods.showTextOrHide(txtTime,listing.getTimeStart(getActivity())+" - "+listing.getTimeStop(getActivity()));
        GlobalMethods.showTextOrHide(txtDurations,getString(R.string.common_duration,listing.getDuration()));
        GlobalMethods.showTextOrHide(txtRating,listing.getRating().trim(),"(",")");
        GlobalMethods.showTextOrHide(txtSubTitle,listing.getEpisodeTitle().trim());
        GlobalMethods.showTextOrHide(txtSeason,listing.getShowType().trim());
        GlobalMethods.showTextOrHide(txtEpisode,listing.getEpisodeNumber().trim(),"Ep.");
        GlobalMethods.showTextOrHide(txtDescription,listing.getDescription());

        // Glide loads asynchronously, so the poster may appear after this method returns; if the
        // load fails, the no_poster drawable is shown in its place.
        Glide.with(context).load(GlobalMethods.getBigImage(listing.getArtwork().getPoster())).error(R.drawable.no_poster).into(imgContent);
        // Hidden as soon as the load is queued, not when the image arrives.
        pbLoading.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new MrecBanner is built and shown on every resume. Visibility is set after show(), so
        // at each resume the container follows the current subscription flag: hidden for
        // subscribers, shown for others.
        if(banner_container != null) {
            MrecBanner mrecBanner = new MrecBanner(getActivity(), getContext(), banner_container);
            mrecBanner.show();
            if(StaticData.isSubcribed){
                banner_container.setVisibility(View.GONE);
            }else{
                banner_container.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Robolectric tests drive the programme details screen the way a user reaches it: main's lineup,
 * then the first channel's list, then a tapped row. An unpaid user passes through the offer dialog
 * on the way. openOnAir builds each next activity from the intent the previous one started. page
 * moves the ViewPager and then looks up that page's fragment by its pager tag. The tests check
 * paging, the on-air progress bar, sharing, the three web searches, and reminders through
 * AlarmManager and NotifService. They also check the ad and offer an unpaid user gets, and the
 * privacy policy page.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.Store;

import org.joda.time.Minutes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;
import net.bravalin.tv.guide.usa.services.NotifService;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest extends AppTest {

    /** The first channel's list of today (through the offer dialog when unpaid), then a tap on the programme on air. */
    static ProgrammeActivity openOnAir(MainActivity main) {
        Intent next = nextStarted(ProgrammeListTest.tapFirstChannel(main));
        // StaticData.isSubcribed is read at this moment, so any ownership a test wants must
        // already be in place before openOnAir is called.
        if (!StaticData.isSubcribed) {
            // Closing the offer dialog with img_close is what starts the programme list for an
            // unpaid user; a subscriber skips straight to the list.
            OfferDialogActivity offer = Robolectric.buildActivity(OfferDialogActivity.class, next).setup().get();
            offer.findViewById(R.id.img_close).performClick();
            next = nextStarted(offer);
        }
        ProgrammeListActivity list = Robolectric.buildActivity(ProgrammeListActivity.class, next).setup().get();
        // Page 0 is today's page, and its on-air row is tapped so the details open on the
        // programme airing now.
        ProgrammeListTest.onAirRow(ProgrammeListTest.page(list, 0)).performClick();
        return Robolectric.buildActivity(ProgrammeActivity.class, nextStarted(list)).setup().get();
    }

    /** The details page shown at position. */
    static View page(ProgrammeActivity details, int position) {
        ((ViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(position);
        waitFor(() -> true);
        // The tag follows the android:switcher:<pager id>:<position> form that
        // FragmentPagerAdapter gives its fragments. A page the pager has not created has no
        // fragment, and getView() on the null result would throw.
        return details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String title(AppCompatActivity activity) {
        // The title lives in the action bar's custom view, so it is read from that view's
        // txtTitle.
        return text(activity.getSupportActionBar().getCustomView(), R.id.txtTitle);
    }

    @Test
    public void subscriberPagesTheProgrammesSharesAndSearchesTheWeb() {
        // The monthly premium product is owned before any screen opens, so the whole flow runs as
        // a subscriber.
        Store.own("tvguide_premium_monthly");
        ProgrammeActivity details = openOnAir(setUpLineup("10001"));
        // position and channel_name come from the extras the programme list put on the intent. The
        // default of -1 would make the programmes lookup below throw.
        int position = details.getIntent().getIntExtra("position", -1);
        String channel = details.getIntent().getStringExtra("channel_name");
        ViewPager pager = details.findViewById(R.id.viewPager);
        Listing onAir = StaticData.programmes.get(position).event;

        assertEquals(channel, title(details));
        assertEquals(StaticData.programmes.size(), pager.getAdapter().getCount());
        assertEquals(position, pager.getCurrentItem());
        // Today's page titles are "Today " followed by the start time as getTimeStart formats it
        // for this context.
        assertEquals("Today " + onAir.getTimeStart(details), pager.getAdapter().getPageTitle(position));
        View page = page(details, position);
        assertEquals(onAir.getShowName(), text(page, R.id.txtTitle));
        assertEquals(onAir.getTimeStart(details) + " - " + onAir.getTimeStop(details), text(page, R.id.txtTime));
        assertEquals(View.VISIBLE, page.findViewById(R.id.imgOnAir).getVisibility());
        ProgressBar time = page.findViewById(R.id.pbTime);
        assertEquals(onAir.getDuration(), time.getMax());
        // Elapsed whole minutes from the start until now. For example, a programme that started at
        // 8:00 and is checked at 8:37 gives 37.
        int elapsed = Minutes.minutesBetween(onAir.DateTimeStart(), GlobalMethods.getNow()).getMinutes();
        // The bar was filled before this later getNow(), and a minute boundary may have passed in
        // between, so one minute less is also accepted.
        assertTrue(time.getProgress() == elapsed || time.getProgress() == elapsed - 1);
        assertEquals("no ad for a subscriber", View.GONE, page.findViewById(R.id.banner_container).getVisibility());

        page.findViewById(R.id.imgShare).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = nextStarted(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Watch " + onAir.getShowName() + " on " + channel + ", " + onAir.getTimeStart(details) + " - "
                + onAir.getTimeStop(details) + ". Found with TV Guide USA: http://play.google.com/store/apps/details?id="
                + details.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

        String name = onAir.getShowName();
        // Each row pairs the title the web screen shows with the URL its WebView loads. The show
        // name is passed through Uri.encode, so a space becomes %20 in every query.
        String[][] searches = {{"Google Search", "https://www.google.com/search?q=" + Uri.encode(name)},
                {"IMDB Search", "http://www.imdb.com/search/title?title=" + Uri.encode(name)},
                {"Wikipedia Search", "https://en.wikipedia.org/w/index.php?search=" + Uri.encode(name) + "&title=Special:Search&go=Go"}};
        // Buttons are listed in the same order as searches, so index i ties each click to its
        // expected title and URL.
        int[] buttons = {R.id.imgGoogle, R.id.imgIMDB, R.id.imgWikipedia};
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            // The same web activity serves all three searches, built each time from the intent
            // that click started.
            PrivacyPolicyActivity web = Robolectric.buildActivity(PrivacyPolicyActivity.class, nextStarted(details)).setup().get();
            assertEquals(searches[i][0], title(web));
            assertEquals(searches[i][1], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }

        // The neighbouring page is the previous one unless the on-air programme is first. For
        // example, position 0 checks page 1 and position 5 checks page 4.
        int other = position > 0 ? position - 1 : position + 1;
        assertEquals(View.GONE, page(details, other).findViewById(R.id.imgOnAir).getVisibility());

        // A rotation keeps the programme on its page.
        ProgrammeActivity turned = Robolectric.buildActivity(ProgrammeActivity.class, details.getIntent()).setup().recreate().get();
        // recreate() destroys and rebuilds the activity, so the same title at the same position
        // shows the pager came back on that programme.
        assertEquals(onAir.getShowName(), text(page(turned, position), R.id.txtTitle));
    }

    @Test
    public void subscribersReminderAlarmsAtTheStartOfItsDayAndPostsTheLastOneSet() {
        Store.own("tvguide_premium_monthly");
        // A subscriber sees no offer, so the channel tap leads straight to the programme list.
        ChannelListActivity channels = ProgrammeListTest.tapFirstChannel(setUpLineup("10001"));
        ProgrammeListActivity list = Robolectric.buildActivity(ProgrammeListActivity.class, nextStarted(channels)).setup().get();
        tap(ProgrammeListTest.page(list, 1), 0, R.id.boxProgramme); // tomorrow's first programme
        ProgrammeActivity details = Robolectric.buildActivity(ProgrammeActivity.class, nextStarted(list)).setup().get();
        String channel = details.getIntent().getStringExtra("channel_name");
        AlarmManager alarms = (AlarmManager) details.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        // A reminder, then a second one on a later page before the first has rung.
        for (int position : new int[] {0, StaticData.programmes.size() - 1}) {
            Listing programme = StaticData.programmes.get(position).event;
            page(details, position).findViewById(R.id.imgTimer).performClick();
            assertEquals("Reminder set", ShadowToast.getTextOfLatestToast());
            // The count stays at one after the second click as well, so the newer reminder takes
            // the place of the first.
            assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            // The alarm time must equal the programme's start in epoch milliseconds exactly.
            assertEquals(programme.p_start().getTime(), alarm.triggerAtTime);

            // The PendingIntent's saved intent is run through NotifService directly, as if the
            // alarm had rung, without moving any clock.
            Robolectric.buildIntentService(NotifService.class, shadowOf(alarm.operation).getSavedIntent()).handleIntent();
            // Both passes read the notification under the same id, so the second pass sees the
            // text for the later programme, the last one set.
            Notification shown = shadowOf((NotificationManager) details.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(999);
            String time = programme.getTimeStart(details);
            assertEquals("Programme reminder", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(time + ": " + programme.getShowName(), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(programme.getShowName() + " starts on " + channel + " at " + time,
                    shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        }
    }

    @Test
    public void unpaidSeesTheAdAndTheReminderOpensTheOffer() {
        // No product is owned here, so openOnAir goes through the offer dialog.
        ProgrammeActivity details = openOnAir(setUpLineup("10001"));
        View page = page(details, details.getIntent().getIntExtra("position", -1));
        assertEquals("the ad shows", View.VISIBLE, page.findViewById(R.id.banner_container).getVisibility());

        // For an unpaid user the timer button leads to OfferActivity with the setting extra set to
        // true, and no alarm is scheduled.
        page.findViewById(R.id.imgTimer).performClick();
        Intent offer = nextStarted(details);
        assertEquals(OfferActivity.class.getName(), offer.getComponent().getClassName());
        assertTrue(offer.getBooleanExtra("setting", false));
        assertEquals(0, shadowOf((AlarmManager) details.getApplicationContext().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void privacyPolicyShowsItsTitleAndLoadsItsUrl() {
        MainActivity main = start();
        shadowOf(main).getNextStartedActivity(); // location setup, as there is no lineup yet
        main.findViewById(R.id.boxPP).performClick();
        // boxPP opens the same web activity the searches use, here with the policy title and URL.
        PrivacyPolicyActivity web = Robolectric.buildActivity(PrivacyPolicyActivity.class, nextStarted(main)).setup().get();
        assertEquals("Privacy Policy", title(web));
        assertEquals("https://www.vendor.example/privacy-policy", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

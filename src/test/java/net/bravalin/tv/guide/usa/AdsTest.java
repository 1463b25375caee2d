/*
 * Robolectric tests that banners, interstitials, the MREC and the exit ad follow StaticData.config
 * per page and vanish for a subscriber. Each test builds main with a lineup through setUpLineup,
 * changes the config or the owned subscriptions through Store, then walks to other screens with
 * through and checks which AdView class, if any, fills banner_container.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.epg.EPG;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    /**
     * Taps the main tile; with an interstitial to show nothing opens until it closes, with none
     * the screen opens at once. Returns the screen, built.
     */
    static <T extends Activity> ActivityController<T> through(MainActivity main, int tile, Class<T> screen, boolean ad) {
        // Clears earlier starts so the check below sees only what this tap started.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(tile).performClick();
        // ad is true exactly when the tap starts no activity right away, which is how an
        // interstitial shown first is detected.
        assertEquals("interstitial first", ad, shadowOf(main).peekNextStartedActivity() == null);
        Intent next = nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs the screen through create, start and resume so its views and ads exist.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** The ad in the container, or null when there is none. */
    static View ad(View container) {
        ViewGroup box = (ViewGroup) container;
        if (box.getChildCount() == 0) {
            return null;
        }
        // The cast and text check require any ad to be the container's first child, a TextView
        // reading Ad.
        assertEquals("Ad", ((TextView) box.getChildAt(0)).getText().toString());
        return box.getChildAt(0);
    }

    static View banner(Activity activity) {
        return ad(activity.findViewById(R.id.banner_container));
    }

    @Test
    public void adsFollowTheConfigOfEachPage() {
        MainActivity main = setUpLineup("10001");
        assertTrue(banner(main) instanceof com.google.android.gms.ads.AdView);

        // The lists are page 2: its entry now names Facebook for banners.
        StaticData.config.getAds(2).setBanner("4");
        ActivityController<ChannelListActivity> channels = through(main, R.id.boxChannel, ChannelListActivity.class, true);
        assertTrue(banner(channels.get()) instanceof com.facebook.ads.AdView);
        // Each screen is torn down before the next one opens from main.
        channels.pause().stop().destroy();
        ActivityController<OnAirListActivity> onAir = through(main, R.id.boxOnAir, OnAirListActivity.class, true);
        assertTrue(banner(onAir.get()) instanceof com.facebook.ads.AdView);
        onAir.pause().stop().destroy();
        EPGActivity epg = through(main, R.id.boxTimetable, EPGActivity.class, true).get();
        assertTrue(banner(epg) instanceof com.facebook.ads.AdView);

        // A programme of the time table, past the offer, shows the MREC of the page.
        EPG grid = epg.findViewById(R.id.epg);
        // Rows have no position until the grid is laid out.
        waitFor(() -> grid.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        // x 5 is inside the channel column, so this tap reports the first channel to the listener.
        float y = grid.getRowTop(0) + 5;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        // The tap opens an offer screen for a result; closing it leads on to the programme screen.
        OfferDialogActivity offer = Robolectric.buildActivity(OfferDialogActivity.class,
                shadowOf(epg).getNextStartedActivityForResult().intent).setup().get();
        offer.findViewById(R.id.img_close).performClick();
        ProgrammeActivity programme = Robolectric.buildActivity(ProgrammeActivity.class, nextStarted(offer)).setup().get();
        View[] mrec = new View[1];
        // The MREC comes later, so the test waits until the container exists and holds an ad.
        waitFor(() -> (mrec[0] = programme.findViewById(R.id.banner_container)) != null && ad(mrec[0]) != null);
        assertTrue(ad(mrec[0]) instanceof com.google.android.gms.ads.AdView);

        // Back on main the exit ad shows, then main closes.
        main.onBackPressed();
        // The exit ad keeps main open at first; main finishes only after it.
        assertFalse(main.isFinishing());
        waitFor(main::isFinishing);
    }

    @Test
    public void disabledAdsOrNetworksNotSetUpShowNone() {
        MainActivity main = setUpLineup("10001");
        // With these three values the assertions below expect no interstitial, no banner and no
        // exit ad.
        StaticData.config.setBanner_type("0");
        StaticData.config.getAds(1).setInterstitial("3");
        StaticData.config.setExit_type("0");

        ActivityController<OnAirListActivity> onAir = through(main, R.id.boxOnAir, OnAirListActivity.class, false);
        assertNull(banner(onAir.get()));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void subscriberSeesNoAds() {
        // The subscription is owned before main is built, so main, the channel list and the exit
        // show no ad.
        Store.own("tvguide_premium_yearly");
        MainActivity main = setUpLineup("10001");

        assertNull(banner(main));
        assertNull(banner(through(main, R.id.boxChannel, ChannelListActivity.class, false).get()));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

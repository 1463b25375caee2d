/*
 * Robolectric tests drive the EPG grid in EPGActivity with synthetic touches. now turns minutes
 * from the current time into epoch milliseconds, and tapAt sends a down and up pair at one point.
 * tapProgramme and tapChannel aim through the EPG's own coordinate methods. assertOpened checks
 * the started screen against the station's Realm listings, located by airing, and against
 * StaticData.programmes. The tests cover the unpaid grid, a subscription bought from the offer
 * dialog, and a subscriber without favourites.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anjlab.android.iab.v3.Store;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.epg.EPG;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

/** The Time Table as a user opens it from the main menu and taps its grid. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableTest extends AppTest {

    static long now(long minutesFromNow) {
        // Offsets are in minutes. For example, now at 1,000,000,000 ms with -20 gives
        // 1,000,000,000 - 1,200,000 = 998,800,000.
        return GlobalMethods.getNowJavaDate().getTime() + minutesFromNow * 60_000;
    }

    /** Taps the grid at view coordinates x, y. */
    static void tapAt(EPG epg, float x, float y) {
        long t = SystemClock.uptimeMillis();
        epg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time, and the up comes 50 ms later, so the pair reads as a
        // short tap.
        epg.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the row's programme box that is on air the given minutes from now. */
    static void tapProgramme(EPG epg, int row, long minutesFromNow) {
        // x comes from the grid's time-to-x mapping, and y is 5 px below the row top, so the point
        // lies inside that row's box.
        tapAt(epg, epg.getXFrom(now(minutesFromNow)), epg.getRowTop(row) + 5);
    }

    static void tapChannel(EPG epg, int row) {
        // x = 5 falls in the channel column at the left edge, so the tap hits the channel rather
        // than a programme.
        tapAt(epg, 5, epg.getRowTop(row) + 5);
    }

    /** The stored listings of the named station. */
    static List<Listing> listings(String station) {
        Realm realm = Realm.getDefaultInstance();
        int id = realm.where(Station.class).equalTo("name", station).findFirst().getId();
        return realm.where(Listing.class).equalTo("stationID", id).findAll();
    }

    /** Index among the station's listings of the one on air the given minutes from now. */
    static int airing(String station, long minutesFromNow) {
        List<Listing> listings = listings(station);
        for (int i = 0; i < listings.size(); i++) {
            // The interval is half-open: a programme ending exactly at that moment does not match,
            // and the one starting then does.
            if (listings.get(i).p_start().getTime() <= now(minutesFromNow) && now(minutesFromNow) < listings.get(i).p_end().getTime()) {
                return i;
            }
        }
        // Throwing keeps a gap in the listings from passing as some index.
        throw new AssertionError("nothing on air");
    }

    /** Checks the screen a tap opened, with the station's programmes and the position to show. */
    static void assertOpened(Activity timeTable, Class<?> screen, String station, long minutesFromNow) {
        Intent next = shadowOf(timeTable).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(station, next.getStringExtra("channel_name"));
        int position = airing(station, minutesFromNow);
        assertEquals(position, next.getIntExtra("position", -1));
        assertEquals(listings(station).size(), StaticData.programmes.size());
        // StaticData.programmes must hold the station's full listing in the Realm query's order,
        // since one position indexes both.
        assertEquals(listings(station).get(position), StaticData.programmes.get(position).event);
    }

    @Test
    public void timeTableDrawsEveryChannelAndOffersTheTappedProgrammes() {
        EPGActivity timeTable = open(setUpLineup("10001"), R.id.boxTimetable, EPGActivity.class);
        EPG epg = timeTable.findViewById(R.id.epg);
        int channelWidth = GlobalMethods.dpToPx(timeTable, EPG.CHANNEL_WIDTH_DP);
        // Now sits centred in the area right of the channel column. For example, width 1080 with a
        // 200 px column gives 200 + 880 / 2 = 640.
        float centre = channelWidth + (epg.getWidth() - channelWidth) / 2f;
        // The 2 px delta allows for rounding.
        assertEquals(centre, epg.getXFrom(now(0)), 2);
        assertEquals(3, epg.getChannelIndex(epg.getRowTop(3) + 5));
        // The unpaid grid has rows 0 to 3, so a point in row 4 gives -1.
        assertEquals(-1, epg.getChannelIndex(epg.getRowTop(4) + 5));

        tapChannel(epg, 2);
        // peek leaves the started activity in place, so assertOpened can still read it.
        ShadowActivity.IntentForResult offer = shadowOf(timeTable).peekNextStartedActivityForResult();
        assertEquals(99, offer.requestCode);
        assertEquals(3, offer.intent.getIntExtra("type", 0));
        assertOpened(timeTable, OfferDialogActivity.class, "Liberty 7", 0);
        tapProgramme(epg, 1, -20);
        // A tap twenty minutes back opens the programme that was on air then.
        assertOpened(timeTable, OfferDialogActivity.class, "Bronx 4", -20);

        // The reset button brings the grid back to now.
        epg.scrollTo(0, 0);
        // The reset button sits 40 dp in from the right and bottom edges, and it is tapped after
        // scrolling the grid to its start.
        tapAt(epg, epg.getWidth() - GlobalMethods.dpToPx(timeTable, 40), epg.getHeight() - GlobalMethods.dpToPx(timeTable, 40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The scroll is animated, so the looper runs for a second and then computeScroll applies
        // the scroller's position.
        epg.computeScroll();
        assertEquals(centre, epg.getXFrom(now(0)), 2);
    }

    @Test
    public void subscriptionFromTheOfferRedrawsOnlyFavourites() {
        MainActivity main = setUpLineup("10001");
        // Channels 1 and 3 are bookmarked before the Time Table opens.
        ListsTest.bookmark(main, 1, 3);
        EPGActivity timeTable = open(main, R.id.boxTimetable, EPGActivity.class);
        EPG epg = timeTable.findViewById(R.id.epg);

        tapProgramme(epg, 3, 0);
        ShadowActivity.IntentForResult offer = shadowOf(timeTable).getNextStartedActivityForResult();
        Store.reset(true);
        OfferDialogActivity dialog = Robolectric.buildActivity(OfferDialogActivity.class, offer.intent).setup().get();
        // Subscribe is pressed only once the price has loaded into txtPrice.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.txtPrice)).length() > 0);
        dialog.findViewById(R.id.btnSubscribe).performClick();
        waitFor(dialog::isFinishing);
        // The dialog's result code and intent are delivered back to the grid by hand.
        shadowOf(timeTable).receiveResult(offer.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        assertEquals(1, epg.getChannelIndex(epg.getRowTop(1) + 5));
        // After the purchase only rows 0 and 1 exist, and row 2 gives -1.
        assertEquals(-1, epg.getChannelIndex(epg.getRowTop(2) + 5));
        tapProgramme(epg, 1, 0);
        // Taps now open ProgrammeActivity directly; row 1 is Public 13 and row 0 is Bronx 4, where
        // before the purchase row 1 was Bronx 4.
        assertOpened(timeTable, ProgrammeActivity.class, "Public 13", 0);
        tapChannel(epg, 0);
        assertOpened(timeTable, ProgrammeActivity.class, "Bronx 4", 0);
    }

    @Test
    public void subscriberWithoutFavouritesIsToldAndLeaves() {
        setUpLineup("10001");
        // The product is owned before the fresh start() that opens the Time Table.
        Store.own(ListsTest.MONTHLY);
        EPGActivity timeTable = open(start(), R.id.boxTimetable, EPGActivity.class);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(timeTable.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button makes the screen finish; until then the activity stays open.
        waitFor(timeTable::isFinishing);
    }
}

/*
 * Drives the channel list, watchlist and on-air screens the way a user reaches them, by clicking
 * main's tiles after a first run set up with the "10001" lineup. Each test lays out the screen's
 * RecyclerView, reads row texts and bookmark icons, and checks the activities started by taps.
 * Bookmarks live on the Station rows in the default Realm, so a second channel list opened from
 * the same main shows what the first one stored. A subscriber is made by granting the monthly
 * product with Store.own and then calling start() again, so that a fresh main sees the purchase.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.Store;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;

/** Channels, Watchlist and On Air as a user opens them from the main menu's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTest {
    /**
     * Product id that Store.own grants to turn the test user into a subscriber.
     */
    static final String MONTHLY = "tvguide_premium_monthly";
    /**
     * Station names in the order the sync stores them; index i is row i in both the channel list
     * and the on-air list.
     */
    static final String[] STATIONS = {"Hudson 2", "Bronx 4", "Liberty 7", "Public 13"};

    /** The laid out rows of a list screen. */
    static RecyclerView rows(Activity screen) {
        // Laying the list out first matters because findViewHolderForAdapterPosition returns null
        // for rows that were never laid out.
        return laidOut(screen.findViewById(R.id.recycler_view));
    }

    static RecyclerView channels(MainActivity main) {
        // Each call clicks the tile again and builds a new screen, and open asserts that
        // ChannelListActivity is the screen that was started.
        return rows(open(main, R.id.boxChannel, ChannelListActivity.class));
    }

    static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's shadow drawable reports the resource id it was created from, so icons are
     * compared by R.drawable id rather than by pixels.
     */
    static int bookmarkIcon(RecyclerView rows, int position) {
        ImageView icon = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgBookmark);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static boolean favourite(String station) {
        // Reads the stored flag straight from the default Realm, apart from any screen; findFirst
        // gives null for an unknown name, so the call would throw.
        return Realm.getDefaultInstance().where(Station.class).equalTo("name", station).findFirst().isFavorite();
    }

    /** Bookmarks the rows at the given positions in the channel list. */
    static void bookmark(MainActivity main, int... positions) {
        RecyclerView rows = channels(main);
        for (int position : positions) {
            tap(rows, position, R.id.imgBookmark);
        }
    }

    /**
     * Rows start the offer for a result instead of starting it plainly. This reads that pending
     * start, checks that it targets OfferDialogActivity with request code 99 and the given "type"
     * extra, and returns the intent so its extras can be read.
     */
    static Intent offerStarted(Activity screen, int type) {
        ShadowActivity.IntentForResult offer = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OfferDialogActivity.class.getName(), offer.intent.getComponent().getClassName());
        assertEquals(99, offer.requestCode);
        assertEquals(type, offer.intent.getIntExtra("type", 0));
        return offer.intent;
    }

    @Test
    public void channelsListEveryStationAndOfferItsProgrammes() {
        ChannelListActivity screen = open(setUpLineup("10001"), R.id.boxChannel, ChannelListActivity.class);

        RecyclerView rows = rows(screen);
        assertEquals(4, rows.getAdapter().getItemCount());
        // The expected badges take one character from each word of the name, so "Public 13" shows
        // "P1", not "P13".
        String[] badges = {"H2", "B4", "L7", "P1"};
        for (int i = 0; i < 4; i++) {
            assertEquals(STATIONS[i], text(rows, i, R.id.txtChannel));
            assertEquals(badges[i], text(rows, i, R.id.txtImg));
            assertEquals(R.drawable.ic_favorite_line_gt, bookmarkIcon(rows, i));
        }

        // Row 2 is Liberty 7. An unpaid tap opens the type 2 offer carrying that channel's name
        // and number, not its programmes.
        tap(rows, 2, R.id.boxChannel);
        Intent offer = offerStarted(screen, 2);
        assertEquals("Liberty 7", offer.getStringExtra("channel_name"));
        assertEquals("7", offer.getStringExtra("channel_id"));
    }

    @Test
    public void favouriteOnAndOffStaysStored() {
        MainActivity main = setUpLineup("10001");
        RecyclerView rows = channels(main);

        tap(rows, 1, R.id.imgBookmark);
        assertEquals(R.drawable.ic_favorite_full_gt, bookmarkIcon(rows, 1));
        assertEquals(main.getString(R.string.watchlist_added), ShadowToast.getTextOfLatestToast());
        assertTrue(favourite("Bronx 4"));

        // A new list is built from the stored flags, so row 1 stays full while row 0 stays
        // outlined; this shows the icon does not come from the old view's state.
        rows = channels(main);
        assertEquals(R.drawable.ic_favorite_full_gt, bookmarkIcon(rows, 1));
        assertEquals(R.drawable.ic_favorite_line_gt, bookmarkIcon(rows, 0));
        tap(rows, 1, R.id.imgBookmark);
        assertEquals(R.drawable.ic_favorite_line_gt, bookmarkIcon(rows, 1));
        assertEquals(main.getString(R.string.watchlist_removed), ShadowToast.getTextOfLatestToast());
        assertFalse(favourite("Bronx 4"));
    }

    @Test
    public void watchlistListsTheBookmarkedStationsOfASubscriber() {
        // Positions 1 and 3 are Bronx 4 and Public 13. The purchase is granted after the bookmarks
        // are made, and the watchlist is opened from a new main.
        bookmark(setUpLineup("10001"), 1, 3);
        Store.own(MONTHLY);
        FavoritesActivity watchlist = open(start(), R.id.boxFavorites, FavoritesActivity.class);

        RecyclerView rows = rows(watchlist);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Bronx 4", text(rows, 0, R.id.txtChannel));
        assertEquals("Public 13", text(rows, 1, R.id.txtChannel));
        // For a subscriber a watchlist tap goes straight to ProgrammeListActivity with the station
        // number as channel_id; no offer comes first.
        tap(rows, 1, R.id.boxChannel);
        Intent list = shadowOf(watchlist).getNextStartedActivity();
        assertEquals(ProgrammeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("13", list.getStringExtra("channel_id"));
    }

    @Test
    public void emptyWatchlistOffersOrClosesWithItsDialog() {
        MainActivity main = setUpLineup("10001");
        // While unpaid, the Watchlist tile opens OfferActivity instead of the watchlist.
        main.findViewById(R.id.boxFavorites).performClick();
        assertEquals(OfferActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Store.own(MONTHLY);
        // A subscriber with no bookmarks gets an AlertDialog, and the screen stays open until the
        // positive button is clicked; waitFor lets the posted finish run.
        FavoritesActivity watchlist = open(start(), R.id.boxFavorites, FavoritesActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(watchlist.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(watchlist::isFinishing);
    }

    @Test
    public void onAirListsTheProgrammesOnAirNow() {
        OnAirListActivity screen = open(setUpLineup("10001"), R.id.boxOnAir, OnAirListActivity.class);

        RecyclerView rows = rows(screen);
        assertEquals(4, rows.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            Listing airing = TimeTableTest.listings(STATIONS[i]).get(TimeTableTest.airing(STATIONS[i], 0));
            assertEquals(STATIONS[i], text(rows, i, R.id.txtChannel));
            assertEquals(airing.getShowName(), text(rows, i, R.id.txtTitle));
            assertEquals(airing.getTimeStart(screen), text(rows, i, R.id.txtStart));
            assertEquals(airing.getTimeStop(screen), text(rows, i, R.id.txtEnd));
            ProgressBar bar = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.pbTime);
            assertEquals(airing.getDuration(), bar.getMax());
            // The progress is the minutes since the programme began, (now − start ms) / 60000; for
            // example 37 min 30 s in gives 37. The delta of 1 allows for a minute passing between
            // binding and checking.
            assertEquals((TimeTableTest.now(0) - airing.p_start().getTime()) / 60_000, bar.getProgress(), 1);
        }

        tap(rows, 0, R.id.boxOnAir);
        // Row 0 is Hudson 2, so the unpaid offer carries channel_id "2".
        assertEquals("2", offerStarted(screen, 2).getStringExtra("channel_id"));
    }

    @Test
    public void recycledOnAirRowShowsItsProgrammesFieldsAgain() {
        OnAirListActivity screen = open(setUpLineup("10001"), R.id.boxOnAir, OnAirListActivity.class);
        RecyclerView rows = rows(screen);
        // The test edits the listings the adapter holds and then rebinds, so the new fields only
        // show once onBindViewHolder runs again.
        Listing first = screen.onAir.get(0);
        Listing second = screen.onAir.get(1);
        first.setShowType("Series");
        first.setEpisodeNumber("3");
        first.setRating("TV-PG");
        // Empty strings, and an episode number of a single space, count as missing, so the three
        // fields are expected to be GONE for this programme.
        second.setShowType("");
        second.setEpisodeNumber(" ");
        second.setRating("");

        // The first row's views are reused for the second programme, then for the first again.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        int[] fields = {R.id.txtSeason, R.id.txtEpisode, R.id.txtRating};
        // Binds position 1 and then position 0 into the same holder. This catches a binder that
        // hides a view for one programme and never shows it again for the next.
        for (int position = 1; position >= 0; position--) {
            rows.getAdapter().onBindViewHolder(holder, position);
            for (int id : fields) {
                assertEquals(position == 1 ? View.GONE : View.VISIBLE, holder.itemView.findViewById(id).getVisibility());
            }
        }
        // The binder adds the "Ep." prefix to the episode and the parentheses around the rating.
        assertEquals("Series", text(rows, 0, R.id.txtSeason));
        assertEquals("Ep.3", text(rows, 0, R.id.txtEpisode));
        assertEquals("(TV-PG)", text(rows, 0, R.id.txtRating));
    }
}

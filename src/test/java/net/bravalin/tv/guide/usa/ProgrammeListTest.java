/*
 * Checks the per-channel programme pager. Subscribers get five day pages, unpaid users get only
 * today, and a purchase made from the menu grows the pager to five. Each day page is a fragment
 * that loads its rows asynchronously: day() finds a page's fragment by its pager tag, and page()
 * selects it and waits until rows arrive. The listings checked for today are the ones the sync
 * stored in Realm, and the on-air programme must be among the laid-out rows. Other cases put a
 * lineup straight into StaticData.lineupData: an unknown channel gives an empty day, and a
 * withdrawn lineup closes the screen.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.LineupData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeListTest extends AppTest {

    /** Main's Channels tile, then a tap on the first channel; returns the channel list. */
    static ChannelListActivity tapFirstChannel(MainActivity main) {
        main.findViewById(R.id.boxChannel).performClick();
        ChannelListActivity channels = Robolectric.buildActivity(ChannelListActivity.class, nextStarted(main)).setup().get();
        tap(channels.findViewById(R.id.recycler_view), 0, R.id.boxChannel);
        return channels;
    }

    /** The view of the day's page at position. */
    static View day(ProgrammeListActivity list, int position) {
        // The pager's adapter tags each fragment "android:switcher:<pager id>:<position>";
        // getView() is null for a page that has not been created.
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    /** The programmes of the page at position, once its request has come back. */
    static RecyclerView page(ProgrammeListActivity list, int position) {
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(position);
        RecyclerView[] rows = new RecyclerView[1];
        // Looks the page up again on each round, because its fragment view may appear only after
        // setCurrentItem. The wait ends when rows arrive, so an empty day would time out here.
        waitFor(() -> (rows[0] = day(list, position).findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        return rows[0];
    }

    /** The row on screen marked on air, or null. */
    static View onAirRow(RecyclerView rows) {
        // Looks only at laid-out children, so a non-null result also shows the list was scrolled
        // to the on-air row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.imgArrow).getVisibility() == View.VISIBLE) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void subscriberPagesFiveDaysOfTheChannelScrolledToTheOneOnAir() {
        // Granted before the first run, so the channel tap opens the programmes directly with five
        // pages.
        Store.own("tvguide_premium_monthly");
        ChannelListActivity channels = tapFirstChannel(setUpLineup("10001"));
        ProgrammeListActivity list = Robolectric.buildActivity(ProgrammeListActivity.class, nextStarted(channels)).setup().get();
        PagerAdapter days = ((ViewPager) list.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(5, days.getCount());
        assertEquals("Today", days.getPageTitle(0));
        assertEquals("Tomorrow", days.getPageTitle(1));

        // Today: the channel's programmes as the sync stored them, the one on air on screen.
        Realm realm = Realm.getDefaultInstance();
        // channel_id holds the station number, which is how the stored Station is found.
        Station channel = realm.where(Station.class).equalTo("number", list.getIntent().getStringExtra("channel_id")).findFirst();
        List<Listing> stored = realm.where(Listing.class).equalTo("stationID", channel.getId()).findAll();
        RecyclerView today = page(list, 0);
        assertEquals(stored.size(), today.getAdapter().getItemCount());
        for (Listing l : stored) {
            // At most one stored listing should be on air, and its title must match the row marked
            // with the arrow.
            if (l.isOnAir()) {
                assertEquals(l.getShowName(), ((TextView) onAirRow(today).findViewById(R.id.txtTitle)).getText().toString());
            }
        }
        // A rotation keeps the day's programmes.
        ProgrammeListActivity turned = Robolectric.buildActivity(ProgrammeListActivity.class, list.getIntent()).setup().recreate().get();
        assertEquals(stored.size(), page(turned, 0).getAdapter().getItemCount());
        // Tomorrow's page starts at tomorrow's midnight.
        tap(page(list, 1), 0, R.id.boxProgramme);
        assertEquals(GlobalMethods.getNow().plusDays(1).toString("yyyy-MM-dd") + " 00:00:00",
                StaticData.programmes.get(0).event.getListDateTime());
    }

    @Test
    public void unpaidGetsTodayAndASubscriptionBringsTheOtherDays() {
        ChannelListActivity channels = tapFirstChannel(setUpLineup("10001"));
        OfferDialogActivity offer = Robolectric.buildActivity(OfferDialogActivity.class, nextStarted(channels)).setup().get();
        // Closing the unpaid offer still opens the programme list, with only today's page.
        offer.findViewById(R.id.img_close).performClick();
        ProgrammeListActivity list = Robolectric.buildActivity(ProgrammeListActivity.class, nextStarted(offer)).setup().get();
        ViewPager pager = list.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());

        // The store is switched to paid before the menu item starts OfferActivity with request
        // code 98. Delivering the purchase result to the list rebuilds its pager with five pages,
        // and loading page 4 shows that the last day fetches rows.
        Store.reset(true);
        shadowOf(list).clickMenuItem(R.id.noads);
        ShadowActivity.IntentForResult toOffer = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(98, toOffer.requestCode);
        OfferActivity buy = Robolectric.buildActivity(OfferActivity.class, toOffer.intent).setup().get();
        buy.findViewById(R.id.boxMonthly).performClick();
        waitFor(buy::isFinishing);
        shadowOf(list).receiveResult(toOffer.intent, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        assertEquals(5, pager.getAdapter().getCount());
        page(list, 4);
    }

    @Test
    public void channelWithoutDataShowsAnEmptyDayAndAFailedRequestClosesTheScreen() {
        MainActivity main = start();
        // A channel the lineup does not carry gets an empty answer.
        StaticData.lineupData = new LineupData();
        StaticData.lineupData.setLuid("ny-ota");
        StaticData.lineupData.setTimezone("America/New_York");
        Intent none = new Intent(main, ProgrammeListActivity.class).putExtra("channel_name", "Gone 99").putExtra("channel_id", "99");
        ProgrammeListActivity empty = Robolectric.buildActivity(ProgrammeListActivity.class, none).setup().get();
        View day = day(empty, 0);
        waitFor(() -> day.findViewById(R.id.customProgressDialog).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) day.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertFalse(empty.isFinishing());

        // A lineup the listings host does not serve answers 404.
        StaticData.lineupData = new LineupData();
        // This lineup's listings request fails, so the screen shows "error" and finishes.
        StaticData.lineupData.setLuid("withdrawn");
        StaticData.lineupData.setTimezone("America/New_York");
        Intent i = new Intent(main, ProgrammeListActivity.class).putExtra("channel_name", "Hudson 2").putExtra("channel_id", "2");
        ProgrammeListActivity list = Robolectric.buildActivity(ProgrammeListActivity.class, i).setup().get();
        waitFor(list::isFinishing);
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }
}

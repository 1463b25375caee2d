package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import net.bravalin.tv.guide.usa.data.StaticData;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTest {

    @Test
    public void menuShowsItsBoxesAndEveryTileOpensItsScreen() {
        MainActivity main = setUpLineup("10001");
        // A lineup with a programme on air: a restarted main opens neither setup nor sync.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper once, so that any start the restarted main posts would already be
        // recorded.
        waitFor(() -> true);
        assertNull(shadowOf(again).getNextStartedActivity());

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(((TextView) main.findViewById(R.id.txtCopyright)).getText().toString().contains(year));
        assertEquals(View.VISIBLE, main.findViewById(R.id.boxSubscribe).getVisibility());
        assertEquals(main.getString(R.string.main_subscribe), ((TextView) main.findViewById(R.id.txtSubscribe)).getText().toString());

        // id, screen, its "type" extra (DialogActivity's rate 1 / help 2)
        Object[][] tiles = {
                {R.id.boxChannel, ChannelListActivity.class, 0}, {R.id.boxOnAir, OnAirListActivity.class, 0},
                {R.id.boxTimetable, EPGActivity.class, 0}, {R.id.boxFavorites, OfferActivity.class, 0},
                {R.id.boxSubscribe, OfferActivity.class, 0}, {R.id.boxHelp, DialogActivity.class, 2},
                {R.id.boxRate, DialogActivity.class, 1}, {R.id.boxPP, PrivacyPolicyActivity.class, 0},
                {R.id.boxSetting, SettingsActivity.class, 0}, {R.id.btnSearch, SearchActivity.class, 0}};
        // nextStarted consumes each started intent, so each round checks only its own tile.
        // Watchlist and Subscribe both lead to OfferActivity because the user is unpaid.
        for (Object[] tile : tiles) {
            main.findViewById((int) tile[0]).performClick();
            Intent next = nextStarted(main);
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            assertEquals(tile[2], next.getIntExtra("type", 0));
        }
        main.findViewById(R.id.boxPP).performClick();
        // The URL passed on is the privacy link from the config loaded during the first run.
        assertEquals(StaticData.config.getPp_link(), nextStarted(main).getStringExtra("url"));
    }
}

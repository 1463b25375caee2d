/*
 * Robolectric tests of programme search. Main's search button opens SearchActivity, find types a
 * query into edtSearch and presses imgSearch, and results fill search.data and the RecyclerView. A
 * tapped hit reaches ProgrammeDialogActivity through StaticData.searchData. The dialog's channel
 * link opens the programme list, whose menu leads back to search. Empty text, a query with no
 * match and a result without a start time are checked too.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import net.bravalin.tv.guide.usa.api.data.ListingSearch;
import net.bravalin.tv.guide.usa.data.StaticData;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /** Main's search button opens the search screen. */
    static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.btnSearch).performClick();
        return Robolectric.buildActivity(SearchActivity.class, nextStarted(main)).setup().get();
    }

    static void find(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.edtSearch)).setText(text);
        search.findViewById(R.id.imgSearch).performClick();
    }

    @Test
    public void hitOpensItsProgrammeAndItsChannelOpensTheProgrammeList() {
        SearchActivity search = openSearch(setUpLineup("10001"));
        find(search, "News");
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Results arrive asynchronously, so the test waits until the adapter has rows before
        // reading search.data.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Every hit matches, at most the search's limit of 50 is shown.
        assertEquals(50, search.data.size());
        for (ListingSearch hit : search.data) {
            // Matching is checked without regard to case under Locale.US, so a show named "Evening
            // NEWS" also counts.
            assertTrue(hit.getObject().getShowName().toLowerCase(Locale.US).contains("news"));
        }
        ListingSearch first = search.data.get(0);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is laid out first.
        View row = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        // The channel line is "On " plus the channel name, for example "On Bronx 4".
        assertEquals("On " + first.getObject().getName(), ((TextView) row.findViewById(R.id.txtChannel)).getText().toString());
        assertEquals(first.getObject().getShowName(), ((TextView) row.findViewById(R.id.txtShow)).getText().toString());
        assertEquals(first.getObject().getTimeStart(search), ((TextView) row.findViewById(R.id.txtProgrammeStart)).getText().toString());
        assertEquals(first.getObject().getDateStartDayMonth(search), ((TextView) row.findViewById(R.id.txtDate)).getText().toString());

        tap(list, 0, R.id.box);
        ProgrammeDialogActivity dialog = Robolectric.buildActivity(ProgrammeDialogActivity.class, nextStarted(search)).setup().get();
        // assertSame demands the very object taken from search.data, handed over through the
        // shared static field.
        assertSame(first, StaticData.searchData);
        assertEquals(first.getObject().getShowName(), ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        // A rotation keeps the programme.
        ProgrammeDialogActivity turned = Robolectric.buildActivity(ProgrammeDialogActivity.class, dialog.getIntent()).setup().recreate().get();
        assertEquals(first.getObject().getShowName(), ((TextView) turned.findViewById(R.id.txtTitle)).getText().toString());
        TextView channel = dialog.findViewById(R.id.txtChannel);
        assertEquals(first.getObject().getName(), channel.getText().toString());

        channel.performClick();
        Intent toList = nextStarted(dialog);
        assertEquals(ProgrammeListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals(first.getObject().getName(), toList.getStringExtra("channel_name"));
        assertEquals(first.getObject().getLogoFilename(), toList.getStringExtra("channel_image"));
        // channel_id carries the channel's number as a string.
        assertEquals(first.getObject().getNumber(), toList.getStringExtra("channel_id"));

        // The programme list's menu has a search item, which opens the search again.
        ProgrammeListActivity programmes = Robolectric.buildActivity(ProgrammeListActivity.class, toList).setup().get();
        shadowOf(programmes).clickMenuItem(R.id.search);
        assertEquals(SearchActivity.class.getName(), nextStarted(programmes).getComponent().getClassName());
    }

    @Test
    public void hitWithoutAStartTimeReadsAsNow() {
        long before = System.currentTimeMillis();
        // Result is an inner class, so it needs an enclosing ListingSearch instance. With no start
        // time set, p_start() must give a time no earlier than the moment taken before the call.
        assertTrue(new ListingSearch().new Result().p_start().getTime() >= before);
    }

    @Test
    public void emptyTextSendsNothingAndNoMatchSaysSo() {
        SearchActivity search = openSearch(setUpLineup("10001"));
        TextView notFound = search.findViewById(R.id.txtNotFound);

        find(search, "");
        assertEquals("Please insert something you want to search", ShadowToast.getTextOfLatestToast());
        // search.call staying null shows that no request was created for empty text.
        assertNull("nothing sent", search.call);

        find(search, "no such programme");
        // The no-match answer arrives asynchronously; the not-found text becoming visible marks
        // its arrival.
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(0, search.data.size());
        // With zero results the list is hidden, not merely left empty.
        assertEquals(View.GONE, search.findViewById(R.id.recycler_view).getVisibility());
    }
}

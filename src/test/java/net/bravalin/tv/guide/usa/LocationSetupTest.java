/*
 * Covers location search, lineup choice and the sync that stores stations and listings, using
 * answers that depend on the query: "10001" gives four stations, "77002" gives three, and "79901"
 * has nothing scheduled. screens() records every activity created after it is called, so a test
 * can inspect the setup and sync screens after setUpLineup has already finished them. Other tests
 * put a lineup into Realm or into StaticData.lineupData directly to steer main into a sync, or to
 * make a sync fail.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.LineupData;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

@RunWith(RobolectricTestRunner.class)
public class LocationSetupTest extends AppTest {

    @Test
    public void pickedLineupIsStoredWithItsStateTimezoneAndSetupCloses() {
        // Registered before the setup runs, so the location, lineup and sync screens are all
        // recorded.
        List<Activity> screens = screens();
        MainActivity main = setUpLineup("10001");

        LineupData stored = Realm.getDefaultInstance().where(LineupData.class).findFirst();
        assertEquals("ny-ota", stored.getLuid());
        assertEquals("New York", stored.getCityName());
        assertEquals("GMT-05:00", stored.getTimezone());
        RecyclerView lineups = screen(screens, SelectLineupActivity.class).findViewById(R.id.recycler_view);
        View row = lineups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Local broadcast stations", ((TextView) row.findViewById(R.id.txtDetails)).getText().toString());
        // Once the sync returns RESULT_OK, both setup screens close and main stays open.
        assertTrue(screen(screens, SelectLocationActivity.class).isFinishing());
        assertTrue(screen(screens, SelectLineupActivity.class).isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void emptyQueryToastsAndUnknownPlaceShowsNotFound() {
        SelectLocationActivity location = Robolectric.buildActivity(SelectLocationActivity.class, nextStarted(start())).setup().get();
        // With an empty query the click only shows a toast; no request is made.
        location.findViewById(R.id.imgSearch).performClick();
        assertEquals("Please insert something you want to search", ShadowToast.getTextOfLatestToast());

        ((EditText) location.findViewById(R.id.edtSearch)).setText("Atlantis");
        location.findViewById(R.id.imgSearch).performClick();
        // The answer arrives asynchronously, so the test waits for the not-found view before
        // checking that the list is hidden.
        waitFor(() -> location.findViewById(R.id.txtNotFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, location.findViewById(R.id.recycler_view).getVisibility());

        // A search still running when the screen goes is stopped, its dialog closed.
        ActivityController<SelectLocationActivity> leaving = Robolectric.buildActivity(SelectLocationActivity.class, location.getIntent()).setup();
        ((EditText) leaving.get().findViewById(R.id.edtSearch)).setText("10001");
        leaving.get().findViewById(R.id.imgSearch).performClick();
        // The controller is destroyed right after the click, before the looper runs, so the
        // request is still in flight; destroying it must cancel the call and dismiss its progress
        // dialog.
        leaving.pause().stop().destroy();
        assertTrue(leaving.get().call.isCanceled());
        assertFalse(leaving.get().pd.isShowing());
    }

    @Test
    public void syncStoresEveryStationWithTodaysListingsAndReturnsOk() {
        List<Activity> screens = screens();
        setUpLineup("10001");

        SyncDataActivity sync = screen(screens, SyncDataActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(sync).getResultCode());
        // Four stations were synced, so the bar shows 4 and the texts read "4 / 4" and "100%".
        assertEquals(4, ((ProgressBar) sync.findViewById(R.id.pb)).getProgress());
        assertEquals("4 / 4 " + sync.getString(R.string.main_channels), ((TextView) sync.findViewById(R.id.txtProgress)).getText().toString());
        assertEquals("100%", ((TextView) sync.findViewById(R.id.txtPercent)).getText().toString());
        Realm realm = Realm.getDefaultInstance();
        List<String> numbers = new ArrayList<>();
        // Uses the app's own clock, so "on air" means the same moment the app uses.
        Date now = GlobalMethods.getNowJavaDate();
        for (Station station : realm.where(Station.class).findAll()) {
            numbers.add(station.getNumber());
            // Each station's listings are tied to it and one of them is on air now.
            assertEquals(1, realm.where(Listing.class).equalTo("stationID", station.getId())
                    .greaterThan("endDate", now).lessThan("startDate", now).count());
        }
        // Stations are stored in lineup order and identified by their numbers.
        assertEquals(Arrays.asList("2", "4", "7", "13"), numbers);
    }

    @Test
    public void answerLeavingOutAChannelStillCompletesTheSync() {
        // Only three numbers come back, and the sync still ends with the remaining stations
        // stored.
        setUpLineup("77002"); // its lineup's fourth station has nothing scheduled
        List<String> numbers = new ArrayList<>();
        for (Station station : Realm.getDefaultInstance().where(Station.class).findAll()) {
            numbers.add(station.getNumber());
        }
        assertEquals(Arrays.asList("3", "8", "24"), numbers);
    }

    @Test
    public void syncWithNothingScheduledFailsKeepsTheStoredDataAndTheLineupCanBeTappedAgain() {
        // El Paso's first lineup has nothing scheduled: the listing answer is empty.
        SelectLineupActivity lineups = lineups(start(), "79901");
        // Tapping the same lineup twice shows that a failed sync returns RESULT_CANCELED and an
        // "error" toast, and leaves the lineup screen open and ready to be tapped again.
        for (int tap = 0; tap < 2; tap++) {
            assertEquals(Activity.RESULT_CANCELED, shadowOf(syncFirstLineup(lineups)).getResultCode());
            assertEquals("error", ShadowToast.getTextOfLatestToast());
            assertFalse(lineups.isFinishing());
        }

        // Main's own sync of a lineup that has since gone quiet: the stations stored stay.
        MainActivity main = setUpLineup("10001");
        // Only the in-memory lineup is pointed at one with nothing scheduled; the four stations
        // stored earlier must still be there after main's failing sync.
        StaticData.lineupData.setLuid("tx-weather");
        sync(Robolectric.buildActivity(SyncDataActivity.class, new Intent(main, SyncDataActivity.class)));
        assertEquals(4, Realm.getDefaultInstance().where(Station.class).count());
    }

    @Test
    public void failedLineupRequestCancelsTheSync() {
        LineupData unknown = new LineupData();
        unknown.setLuid("zz-none");
        unknown.setTimezone("GMT-05:00");
        // Storing a lineup directly means start() finds one but nothing is on air, so main opens
        // SyncDataActivity rather than location setup.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(unknown));

        // A lineup with nothing on air: main opens the sync.
        Intent next = nextStarted(start());
        assertEquals(SyncDataActivity.class.getName(), next.getComponent().getClassName());
        SyncDataActivity sync = Robolectric.buildActivity(SyncDataActivity.class, next).setup().get();
        waitFor(sync::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sync).getResultCode());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    /** Every activity the app creates from now on, in order. */
    static List<Activity> screens() {
        List<Activity> created = new ArrayList<>();
        // A dynamic Proxy implements the whole callback interface with one handler. It records
        // only onActivityCreated, and returning null is fine because every callback returns void.
        // The listener stays registered for the rest of the test.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("onActivityCreated")) {
                                created.add((Activity) args[0]);
                            }
                            return null;
                        }));
        return created;
    }

    static <T extends Activity> T screen(List<Activity> screens, Class<T> type) {
        // Returns the first recorded activity of that type; get() throws NoSuchElementException if
        // none was created.
        return screens.stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }
}

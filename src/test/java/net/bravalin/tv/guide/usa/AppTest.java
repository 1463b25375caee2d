package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.Store;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.stub.HostsReplacement;

/**
 * Shared set-up of the tests: the hosts' replacement on 127.0.0.1, a fresh StaticData and an unpaid
 * store, and helpers that run the main looper while requests come back.
 */
public abstract class AppTest {
    static final String KEY = "test-key";
    static HostsReplacement hosts;

    @Before
    public void resetApp() throws Exception {
        hosts = HostsReplacement.shared(KEY);
        System.setProperty("tvguide.server_key", KEY);
        Store.reset(false);
        StaticData.programmes = null;
        StaticData.page = 1;
        StaticData.country = null;
        StaticData.language = null;
        StaticData.searchData = null;
        StaticData.config = null;
        StaticData.locationTemp = null;
        StaticData.defaultCountry = null;
        StaticData.isSubcribed = false;
        StaticData.unity_init_error = false;
        StaticData.lineupData = null;
    }

    /** Runs the main looper until done holds, failing after ten seconds. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the app from its splash, as a user does, and returns the screen it opens. */
    static MainActivity start() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted(splash.get());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Clicks the view and builds the screen it opens. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(viewId).performClick();
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The list, with its rows laid out. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** Taps the view of the row at position, once the list has laid its rows out. */
    static void tap(RecyclerView list, int position, int viewId) {
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /**
     * A first run as a user makes it: main opens location setup, the place that the query finds
     * first is picked, then its first lineup, which is synced; returns main.
     */
    static MainActivity setUpLineup(String query) {
        MainActivity main = start();
        syncFirstLineup(lineups(main, query));
        return main;
    }

    /** Location setup opened by main: the place that the query finds first is picked. */
    static SelectLineupActivity lineups(MainActivity main, String query) {
        SelectLocationActivity location = Robolectric.buildActivity(SelectLocationActivity.class, nextStarted(main)).setup().get();
        ((EditText) location.findViewById(R.id.edtSearch)).setText(query);
        location.findViewById(R.id.imgSearch).performClick();
        RecyclerView places = location.findViewById(R.id.recycler_view);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        tap(places, 0, R.id.box);

        return Robolectric.buildActivity(SelectLineupActivity.class, nextStarted(location)).setup().get();
    }

    /** Taps the first lineup, runs the sync it starts and hands its result back. */
    static SyncDataActivity syncFirstLineup(SelectLineupActivity lineups) {
        RecyclerView list = lineups.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tap(list, 0, R.id.box);
        ShadowActivity.IntentForResult sync = shadowOf(lineups).getNextStartedActivityForResult();
        shadowOf(lineups).getNextStartedActivity();
        SyncDataActivity syncing = sync(Robolectric.buildActivity(SyncDataActivity.class, sync.intent));
        shadowOf(lineups).receiveResult(sync.intent, shadowOf(syncing).getResultCode(), shadowOf(syncing).getResultIntent());
        return syncing;
    }

    /** Runs the sync until it finishes, then ends it as the system does. */
    static SyncDataActivity sync(ActivityController<SyncDataActivity> controller) {
        SyncDataActivity syncing = controller.setup().get();
        waitFor(syncing::isFinishing);
        controller.pause().stop().destroy();
        return syncing;
    }
}

/*
 * Robolectric tests of app start-up. A first start stores the US country and English language,
 * registers once through hosts, loads the config and sends main to location setup. An empty server
 * key makes the splash close with an error toast.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.bravalin.tv.guide.usa.api.data.Country;
import net.bravalin.tv.guide.usa.api.data.Language;
import net.bravalin.tv.guide.usa.data.StaticData;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstRunSetsUpTheCountryAndOpensMain() {
        // The count is taken first so the check is relative to any earlier registrations.
        int registrations = hosts.getRegistrations().size();

        MainActivity main = start();

        Realm realm = Realm.getDefaultInstance();
        assertEquals("US", realm.where(Country.class).findFirst().getCode());
        assertEquals("en", realm.where(Language.class).findFirst().getCode());
        // Registration is asynchronous, so the test waits for exactly one more.
        waitFor(() -> hosts.getRegistrations().size() == registrations + 1);
        assertEquals("551", StaticData.config.getApps_id());
        // A first run has no lineup, so main goes on to location setup.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("first_init", false));

        // A second start must not register again.
        start();
        assertEquals("registered once", registrations + 1, hosts.getRegistrations().size());
    }

    @Test
    public void failedConfigClosesTheSplash() {
        // The server key property is cleared before the splash is built.
        System.setProperty("tvguide.server_key", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitFor(splash::isFinishing);
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        // After the failure no next screen is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of the settings screen opened from main's settings box. openSettings returns
 * the SettingsFragment hosted in R.id.settings. click asserts that a preference is visible, clicks
 * it and returns the intent its activity started. The tests check the summaries for the set-up
 * lineup, which subscription preference an unpaid user or a subscriber sees and where each leads,
 * and that a picked language is saved in Realm and used again after a restart.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.anjlab.android.iab.v3.Store;

import io.realm.Realm;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.bravalin.tv.guide.usa.api.data.Language;
import net.bravalin.tv.guide.usa.data.LanguageData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /** Main's settings box opens the settings screen; returns its fragment once it is shown. */
    static SettingsActivity.SettingsFragment openSettings(MainActivity main) {
        SettingsActivity settings = open(main, R.id.boxSetting, SettingsActivity.class);
        // The fragment is found by its container id, so it must already be attached when open
        // returns.
        return (SettingsActivity.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Clicks the preference as a user does and returns the screen it opens. */
    static Intent click(SettingsActivity.SettingsFragment settings, String key) {
        Preference preference = settings.findPreference(key);
        // Some preferences are hidden depending on the subscription, so visibility is asserted
        // before the click.
        assertTrue(key + " shown", preference.isVisible());
        preference.performClick();
        // The preference starts its screen from the fragment's host activity, so that is the
        // activity checked.
        return nextStarted(settings.getActivity());
    }

    @Test
    public void settingsShowTheSetupAndOpenItsScreens() {
        MainActivity main = setUpLineup("10001");
        SettingsActivity.SettingsFragment settings = openSettings(main);

        assertEquals("Version 1.0", settings.findPreference("about").getSummary());
        assertEquals("English", settings.findPreference("language").getSummary());
        // These summaries come from the lineup set up for 10001: its location and time zone, and
        // its four channels.
        assertEquals("New York - Antenna New York (GMT-05:00)", settings.findPreference("location").getSummary());
        assertEquals("4 channels", settings.findPreference("sync").getSummary());

        assertEquals(SelectLocationActivity.class.getName(), click(settings, "location").getComponent().getClassName());
        assertEquals(SyncDataActivity.class.getName(), click(settings, "sync").getComponent().getClassName());
        // country opens an outside app listing as ACTION_VIEW rather than an in-app screen.
        Intent more = click(settings, "country");
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://www.vendor.example/apps", more.getDataString());

        // Unpaid: only the check is offered, and it finds no subscription.
        assertFalse(settings.findPreference("premium").isVisible());
        settings.findPreference("no_premium").performClick();
        // The subscription check answers asynchronously, so the test waits for the toast instead
        // of reading it at once.
        waitFor(() -> "No subscription found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void subscriberManagesTheSubscriptionInTheStore() {
        Store.own("tvguide_premium_monthly");
        SettingsActivity.SettingsFragment settings = openSettings(setUpLineup("10001"));

        // A subscriber gets premium in place of no_premium.
        assertFalse(settings.findPreference("no_premium").isVisible());
        Intent store = click(settings, "premium");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries both the product id and the package name.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=tvguide_premium_monthly&package=net.bravalin.tv.guide.usa",
                store.getDataString());
    }

    @Test
    public void pickedLanguageIsStoredAndAppliedAfterARestart() throws Exception {
        SettingsActivity.SettingsFragment settings = openSettings(setUpLineup("10001"));

        settings.findPreference("language").performClick();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The French entry's index in allLanguage is the dialog row clicked, so the list order
        // matters here.
        int fr = LanguageData.allLanguage.indexOf(LanguageData.getLanguageFromCode("fr"));
        // performItemClick with a null view still fires the list's item-click listener for row fr.
        languages.performItemClick(null, fr, fr);
        // Idling the main looper lets work posted by the click run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Realm realm = Realm.getDefaultInstance();
        // Exactly one Language row remains, so the pick replaced the stored language rather than
        // adding one.
        assertEquals(1, realm.where(Language.class).count());
        assertEquals("fr", realm.where(Language.class).findFirst().getCode());
        assertEquals("Français", settings.findPreference("language").getSummary());
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertEquals("The app restarts to apply the new language.",
                ((TextView) restart.findViewById(android.R.id.message)).getText().toString());

        // A new process: nothing but the store remembers the pick.
        resetApp();
        MainActivity main = start();
        // After resetApp, the locale can only come from the stored code.
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        DateTime nextMonth = DateTime.now().plusMonths(1);
        // dateText must match SimpleDateFormat with Locale.FRENCH for the same pattern and date.
        assertEquals(new SimpleDateFormat("E dd/MMM", Locale.FRENCH).format(nextMonth.toDate()),
                GlobalMethods.dateText(nextMonth, "E dd/MMM", main));
    }
}

/*
 * Hosts the app's preference screen. The activity creates SettingsFragment, gives it the activity
 * reference before committing it, and routes the Up arrow to back. The fragment reads the app
 * version in onAttach, wires up the preferences in onCreatePreferences, and refreshes their
 * summaries from StaticData and Realm on every onResume. Choosing a language saves it to Realm and
 * then restarts the process. Two billing flows each build a new BillingProcessor: one recomputes
 * StaticData.isSubcribed and toggles the premium entries, and the other opens the Play
 * subscription management page.
 */
package net.bravalin.tv.guide.usa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.usa.api.data.Language;
import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;
import net.bravalin.tv.guide.usa.plugin.LanguagePicker.mLanguagePicker;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        SettingsFragment settingsFragment = new SettingsFragment();
        // The reference is assigned directly because the fragment is created with the no-argument
        // constructor; lPicker, the dialogs and billing all use it.
        settingsFragment.activity = this;

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, settingsFragment)
                .commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.setting_page_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's Up arrow is handled as back; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Opened in onCreatePreferences and closed in onDestroy; it is used to store the language
         * and to count stations.
         */
        Realm realm;
        mLanguagePicker lPicker;
        Activity activity;
        /**
         * Looked up by key from root_preferences; onResume and updateUi call setters on them
         * without null checks.
         */
        Preference syncP, languageP, premiumP, noPremiumP, locationP, countryP, aboutP;
        /**
         * Each billing flow assigns a new processor here, and its handler reads this field once
         * initialization completes.
         */
        BillingProcessor bp;

        /**
         * Filled in onAttach, which runs before onResume reads it for the about summary.
         */
        String appVersion;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            realm = Realm.getDefaultInstance();

            // The picker's listener sends the chosen Language to updateLanguage.
            lPicker = new mLanguagePicker.Builder()
                    .with(activity)
                    .listener(this::updateLanguage)
                    .style(R.style.CountryPickerStyle)
                    .build();


            aboutP = findPreference("about");
            syncP = findPreference("sync");
            locationP = findPreference("location");
            premiumP = findPreference("premium");
            // Each click listener returns false, which reports the click as not consumed by the
            // listener.
            premiumP.setOnPreferenceClickListener(preference -> {
                openSubscriptionPage();
                return false;
            });
            noPremiumP = findPreference("no_premium");
            noPremiumP.setOnPreferenceClickListener(preference -> {

                checkBilling();

                return false;
            });

            countryP = findPreference("country");
            // The title is two string resources joined with a single space.
            countryP.setTitle(getString(R.string.common_more) + " " + getString(R.string.google_play_store));

            countryP.setOnPreferenceClickListener(preference -> {

                moreCountries();

                return false;
            });
            languageP = findPreference("language");
            languageP.setOnPreferenceClickListener(preference -> {
                lPicker.showBottomSheet(getActivity());
                return false;
            });
        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);

            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package info lookup fails, "0.0" is used so the about summary still has a
                // version to format.
                appVersion = "0.0";
            }


        }

        @Override
        public void onResume() {
            super.onResume();
            // Summaries are recomputed on every resume, so changes made in StaticData or Realm
            // while the screen was hidden appear here.
            aboutP.setSummary(activity.getString(R.string.setting_version, appVersion));
            languageP.setSummary(StaticData.language.getName());
            updateUi();
        }

        void updateLanguage(Language mLanguage) {

            // The stored Language rows are deleted and the new one copied in within a single
            // transaction, so on commit the table holds only the chosen language.
            StaticData.language = mLanguage;
            realm.beginTransaction();
            realm.delete(Language.class);
            realm.copyToRealm(StaticData.language);
            realm.commitTransaction();

            languageP.setSummary(StaticData.language.getName());

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
            alertDialog.setTitle(getString(R.string.setting_restart_box_title));
            alertDialog.setMessage(getString(R.string.setting_restart_box_desc));
            alertDialog.setCancelable(false);
            // Confirming restarts the app: the launch intent is started with CLEAR_TOP and
            // NEW_TASK, this task's activities are finished, and the process is killed. On the
            // next start SplashActivity reads the saved Language back from Realm, because a
            // Country row already exists.
            alertDialog.setPositiveButton(getString(R.string.setting_restart_box_button), (d, i) -> {
                Intent mStartActivity = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(mStartActivity);
                activity.finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            });
            alertDialog.show();
        }

        void updateUi() {

            // The channel total shown in the sync summary is the number of Station rows stored in
            // Realm.
            Long totalData = realm.where(Station.class).count();

            // StaticData.lineupData must be set before this runs; its city and provider are joined
            // with " - " and its timezone is passed as a second format argument.
            locationP.setSummary(getString(R.string.setting_location_summary,
                    StaticData.lineupData.getCityName() + " - " + StaticData.lineupData.getProviderName(),
                    StaticData.lineupData.getTimezone()));
            syncP.setSummary(getString(R.string.total_channels, String.valueOf(totalData)));

            // Exactly one of the two premium entries is visible, depending on the cached
            // subscription flag.
            if (StaticData.isSubcribed) {
                noPremiumP.setVisible(false);
                premiumP.setVisible(true);
            } else {
                noPremiumP.setVisible(true);
                premiumP.setVisible(false);
            }

        }


        /**
         * All the work happens in onBillingInitialized: it reloads owned purchases, recomputes
         * isSubcribed, closes the loader, refreshes the UI and reports the result in a toast.
         */
        void checkBilling() {

            ProgressDialog pd = GlobalMethods.showDialogLoading(getActivity());

            bp = new BillingProcessor(activity, getString(R.string.lisence_key), getString(R.string.merchant_id), new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, TransactionDetails details) {

                }

                @Override
                public void onPurchaseHistoryRestored() {

                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {

                }

                @Override
                public void onBillingInitialized() {
                    bp.loadOwnedPurchasesFromGoogle();
                    StaticData.isSubcribed = GlobalMethods.checkSubscription(bp, activity);

                    pd.dismiss();
                    updateUi();
                    if (StaticData.isSubcribed) {
                        Toast.makeText(activity, getString(R.string.setting_premium_subscription), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, getString(R.string.setting_no_subscription), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        /**
         * Opens the Play subscription page. If a subscription is owned, the first one's id and the
         * package name are added, so an owned sub "x" gives "...subscriptions?sku=x&package="
         * followed by the package name.
         */
        void openSubscriptionPage() {
            ProgressDialog pd = GlobalMethods.showDialogLoading(getActivity());

            bp = new BillingProcessor(activity, getString(R.string.lisence_key), getString(R.string.merchant_id), new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, TransactionDetails details) {

                }

                @Override
                public void onPurchaseHistoryRestored() {

                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {

                }

                @Override
                public void onBillingInitialized() {
                    bp.loadOwnedPurchasesFromGoogle();
                    List<String> subs = bp.listOwnedSubscriptions();

                    String url = "https://play.google.com/store/account/subscriptions";
                    if (subs.size() > 0) {
                        String sub_id = subs.get(0);
                        url = url + "?sku=" + sub_id + "&package=" + getActivity().getPackageName();
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }


                    // The loader is dismissed only after the view intent has been attempted.
                    pd.dismiss();


                }
            });
        }

        /**
         * The link comes from the remote config that SplashActivity loads into StaticData.config.
         */
        void moreCountries() {
            Uri uri = Uri.parse(StaticData.config.getMore_link());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // This closes the instance opened in onCreatePreferences.
            realm.close();
        }

    }
}

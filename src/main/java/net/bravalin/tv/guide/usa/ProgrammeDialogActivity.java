package net.bravalin.tv.guide.usa;

import android.os.Bundle;

import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.fragment.ProgrammeDialogFragment;

/**
 * Shows the details of the search result SearchAdapter left in StaticData.searchData.
 */
public class ProgrammeDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programme_dialog);

        // Always replaced with a fresh fragment for the search in StaticData.searchData.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, ProgrammeDialogFragment.newInstance(this, getApplicationContext(), StaticData.searchData))
                .commit();
    }
}

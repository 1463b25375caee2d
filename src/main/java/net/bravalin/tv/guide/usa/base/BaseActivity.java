package net.bravalin.tv.guide.usa.base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import net.bravalin.tv.guide.usa.data.StaticData;

/**
 * Parent of the app's screens: each one is built in the language the user picked
 * (StaticData.language), or in the device language while none is set.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        if (StaticData.language != null) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(new Locale(StaticData.language.getCode()));
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }
}

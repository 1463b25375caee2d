/*
 * Shows a small dialog whose title, description and action label come from intent extras. Tapping
 * the action box runs one of two actions: opening this app's store page or composing a support
 * email. Either action finishes the dialog first, and the close icon just finishes it.
 */
package net.bravalin.tv.guide.usa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.bravalin.tv.guide.usa.data.StaticData;

public class DialogActivity extends AppCompatActivity {
    String title, description, action;
    int type;

    TextView txtTitle, txtDescription, txtAction;
    RelativeLayout boxAction;
    ImageView img_close;

    public static final int TYPE_RATE = 1;
    public static final int TYPE_SUPPORT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog);

        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        action = getIntent().getStringExtra("action");
        // Without a "type" extra the dialog acts as a rate prompt.
        type = getIntent().getIntExtra("type", TYPE_RATE);

        txtTitle = findViewById(R.id.txtTitle);
        txtAction = findViewById(R.id.txtAction);
        txtDescription = findViewById(R.id.txtDescription);

        boxAction = findViewById(R.id.boxAction);
        img_close = findViewById(R.id.img_close);

        txtTitle.setText(title);
        txtDescription.setText(description);
        txtAction.setText(action);

        img_close.setOnClickListener(v -> finish());

        boxAction.setOnClickListener(v -> {
            // Type 1 rates and type 2 opens support; any other value makes the tap do nothing and
            // leaves the dialog open.
            switch (type) {
                case TYPE_RATE:
                    Rate();
                    break;
                case TYPE_SUPPORT:
                    Help();
                    break;
                default:
                    break;
            }

        });
    }


    void Help() {
        // finish() only marks the activity to close, so the chooser below still starts.
        finish();
        Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + StaticData.config.getEmail_support()));
        // Subject and body are built from the same three arguments: the app name, the country's
        // apps id and its locale name.
        it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.common_help_subject, getString(R.string.app_name), StaticData.country.getAppsId(), StaticData.country.getNameLocale(this)));
        it.putExtra(Intent.EXTRA_TEXT, getString(R.string.common_help, getString(R.string.app_name), StaticData.country.getAppsId(), StaticData.country.getNameLocale(this)));
        startActivity(Intent.createChooser(it, getString(R.string.app_name)));
    }

    void Rate() {
        finish();
        // Uses the market scheme with this app's package name; if no installed app handles it, a
        // short toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
        }
    }

}

package net.bravalin.tv.guide.usa;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import net.bravalin.tv.guide.usa.base.BaseActivity;

/**
 * Shows a web page inside the app: the "title" extra in the action bar and the "url" extra in a
 * WebView (privacy policy, web searches for a programme).
 */
public class PrivacyPolicyActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_privacy_policy);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(title);

        webView = findViewById(R.id.webView);
        // Links and redirects stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows an HTML file from the app's assets/html folder in a WebView, with the title from the
 * intent. launch packs the asset URL and title into the URL and TITLE extras that onCreate reads
 * back. The up button simply finishes the activity.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

public class WebActivity extends Activity {
    public static void launch(Activity activity, String html, String urlTitle) {
        Intent i = new Intent(activity, WebActivity.class);
        i.putExtra("URL", buildAssetUrl(html));
        i.putExtra("TITLE", urlTitle);
        activity.startActivity(i);
    }

    public static String buildAssetUrl(String assetName) {
        return String.format("file:///android_asset/html/%s", assetName);
    }

    private void loadPage(String url) {
        // When the activity is started without a URL extra, the WebView is left empty.
        if (url != null) {
            WebView webView = (WebView)findViewById(R.id.web_view);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        loadPage(getIntent().getStringExtra("URL"));
        // The title is read from the same intent; if it is missing, the title is null.
        setTitle(getIntent().getStringExtra("TITLE"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Up finishes, returning to whichever activity started this one.
            case android.R.id.home:
                finish();
            break;
            default:
                result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }
}

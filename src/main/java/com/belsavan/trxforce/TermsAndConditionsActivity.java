/*
 * Shows the bundled terms and conditions page in a WebView and wires an accept button whose
 * behaviour lives in TermsAcceptClickListener.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

public class TermsAndConditionsActivity extends Activity {

    private String buildAssetUrl(String asset) {
        return String.format("file:///android_asset/html/%s", asset);
    }

    private void setupAcceptButton() {
        Button acceptButton = (Button)findViewById(R.id.accept_button);

        acceptButton.setOnClickListener(new TermsAcceptClickListener(this));
    }

    private void loadPage(String url) {
        WebView webView = (WebView)findViewById(R.id.web_view);
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.terms_and_conditions_activity);
        
        // setContentView must come first, because loadPage and setupAcceptButton look up views in
        // the inflated layout.
        loadPage(buildAssetUrl("terms_and_conditions.html"));
        setupAcceptButton();
    }

}

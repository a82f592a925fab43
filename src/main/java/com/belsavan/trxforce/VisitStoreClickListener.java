/*
 * Each click reads store_url from the fragment's resources and starts an ACTION_VIEW intent for
 * it, so the system picks the app that opens the page.
 */
package com.belsavan.trxforce;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store's web page in the browser.
 */
class VisitStoreClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    VisitStoreClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getString resolves through the fragment's context, so the fragment must be attached when
        // the click arrives.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.store_url)));
        fragment.startActivity(browserIntent);
    }
}

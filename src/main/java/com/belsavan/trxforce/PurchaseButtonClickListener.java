/*
 * Click handler that asks the purchase fragment to open its purchase options; it holds nothing
 * except that fragment.
 */
package com.belsavan.trxforce;

import android.view.View;

class PurchaseButtonClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    PurchaseButtonClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openOptions();
    }
}

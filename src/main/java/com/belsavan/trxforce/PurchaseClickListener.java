/*
 * Click handler that starts the fragment's unlock attempt, the same call that PurchaseKeyListener
 * makes on Enter.
 */
package com.belsavan.trxforce;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    PurchaseClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.attemptUnlock();
    }
}

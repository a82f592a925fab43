/*
 * Every click, whatever view it comes from, calls openPurchaseScreen on the fragment passed in at
 * construction, which stays fixed for the listener's life.
 */
package com.belsavan.trxforce;

import android.view.View;

/**
 * Click handler that hands off to HomeFragment.openPurchaseScreen.
 */
class HomePurchaseClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomePurchaseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openPurchaseScreen();
    }
}

package com.belsavan.trxforce;

import android.view.View;

/**
 * Click handler that hands off to HomeFragment.openPurchaseScreen.
 */
class HomeRefreshClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeRefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openPurchaseScreen();
    }
}

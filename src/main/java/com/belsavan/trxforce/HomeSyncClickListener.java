package com.belsavan.trxforce;

import android.view.View;

/**
 * Click handler that hands off to HomeFragment.openExploreScreen.
 */
class HomeSyncClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeSyncClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openExploreScreen();
    }
}

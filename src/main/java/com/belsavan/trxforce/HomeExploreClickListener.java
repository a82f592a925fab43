/*
 * Ignores which view was clicked. Each click opens the explore screen through the fragment given
 * at construction, which the listener keeps for its whole life.
 */
package com.belsavan.trxforce;

import android.view.View;

/**
 * Click handler that hands off to HomeFragment.openExploreScreen.
 */
class HomeExploreClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeExploreClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openExploreScreen();
    }
}

package com.belsavan.trxforce;

import android.view.View;

/**
 * Click handler that sends HomeFragment to its program tab.
 */
class HomeEditClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeEditClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openProgramTab();
    }
}

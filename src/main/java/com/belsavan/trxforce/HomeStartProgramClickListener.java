/*
 * Every click, whatever view it comes from, calls openProgramTab on the fragment given at
 * construction, which never changes afterwards.
 */
package com.belsavan.trxforce;

import android.view.View;

/**
 * Click handler that sends HomeFragment to its program tab.
 */
class HomeStartProgramClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeStartProgramClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openProgramTab();
    }
}

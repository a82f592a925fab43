/*
 * Extends the fragment tab listener so that leaving a tab first discards the most recent
 * back-stack entry of the home activity, then lets the base class finish the unselect.
 */
package com.belsavan.trxforce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.belsavan.trxforce.b.FragmentTabListener;

/**
 * Tab listener implementation.
 */
class HomeTabListener extends FragmentTabListener {

    final HomeActivity home;

    HomeTabListener(HomeActivity home, Activity host, String tag, Class cls) {
        super(host, tag, cls);
        this.home = home;
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

        // If we have something on the back stack, pop it.
        FragmentManager fm = home.getFragmentManager();
        // Only the top entry is popped, and popBackStack is asynchronous, so the pop runs after
        // this call returns.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }

        super.onTabUnselected(tab, ft);
    }
}

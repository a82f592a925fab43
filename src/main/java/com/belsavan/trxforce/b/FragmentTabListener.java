/*
 * Each action bar tab gets one listener that keeps its fragment across selections. The first
 * selection finds the fragment by tag in the fragment manager or makes a new one from the class,
 * and later selections reattach it. The action bar supplies and commits each transaction; this
 * class only adds operations to it.
 */
package com.belsavan.trxforce.b;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Action bar tab that shows one fragment in android.R.id.content under the tab's tag: added on
 * first selection, detached when another tab is selected, attached again when this one is.
 */
public class FragmentTabListener implements ActionBar.TabListener {
    private final Activity activity;
    private final String tag;
    private final Class fragmentClass;
    /**
     * Null until the first selection, then kept, so detach and attach always act on the same
     * instance.
     */
    private Fragment fragment;

    public FragmentTabListener(Activity activity, String tag, Class fragmentClass) {
        this.activity = activity;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (fragment == null) {
            // A fragment kept by the fragment manager, for example after recreation, is reused.
            fragment = activity.getFragmentManager().findFragmentByTag(tag);
        }

        if (fragment == null) {
            // Fragment.instantiate needs a public constructor without arguments on the given
            // class.
            fragment = Fragment.instantiate(activity, fragmentClass.getName());
            ft.add(android.R.id.content, fragment, tag);
        } else {
            ft.attach(fragment);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Null only if this tab was never selected, in which case there is nothing to detach.
        if (fragment != null) {
            ft.detach(fragment);
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The shown fragment stays as it is.
    }
}

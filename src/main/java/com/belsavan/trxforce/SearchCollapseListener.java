/*
 * Restores the sectioned exercise list when the search action collapses.
 */
package com.belsavan.trxforce;

import android.view.MenuItem;

class SearchCollapseListener implements MenuItem.OnActionExpandListener {

    final ExercisesFragment fragment;

    SearchCollapseListener(ExercisesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        fragment.showAllExercises();
        // Returning true lets the collapse go ahead.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Returning true lets the search view expand.
        return true;
    }

}

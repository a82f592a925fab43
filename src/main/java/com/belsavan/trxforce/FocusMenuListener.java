/*
 * Scrolls ExercisesFragment to a muscle group section when a focus popup item is picked.
 */
package com.belsavan.trxforce;

import android.view.MenuItem;
import android.widget.PopupMenu;

class FocusMenuListener implements PopupMenu.OnMenuItemClickListener {

    final ExercisesFragment fragment;

    FocusMenuListener(ExercisesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = true;
        // Each item maps to a section index from 0 to 3, which is the slot order of the groups
        // sorted by DisplayOrder. An unknown item returns false, so it is not consumed.
        switch (menuItem.getItemId()) {
            case R.id.menu_focus_mobility:
                fragment.scrollToSection(0);
                break;
            case R.id.menu_focus_core:
                fragment.scrollToSection(1);
                break;
            case R.id.menu_focus_upper_body:
                fragment.scrollToSection(2);
                break;
            case R.id.menu_focus_lower_body:
                fragment.scrollToSection(3);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

}

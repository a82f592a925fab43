/*
 * Back-button handler for the tutorial that asks the fragment to show the previous page.
 */
package com.belsavan.trxforce;

import android.view.View;

class TutorialBackClickListener implements View.OnClickListener {
    final TutorialFragment fragment;

    TutorialBackClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPrevPage();
    }
}

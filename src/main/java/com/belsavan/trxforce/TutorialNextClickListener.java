/*
 * Next-button handler for the tutorial that asks the fragment to show the following page.
 */
package com.belsavan.trxforce;

import android.view.View;

class TutorialNextClickListener implements View.OnClickListener {
    final TutorialFragment fragment;

    TutorialNextClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showNextPage();
    }
}

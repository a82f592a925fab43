/*
 * Exit handler that records in the application that the tutorial was seen, then finishes the
 * activity hosting the tutorial.
 */
package com.belsavan.trxforce;

import android.view.View;

class TutorialExitClickListener implements View.OnClickListener {
    final TutorialFragment fragment;

    TutorialExitClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ForceApplication) fragment.getActivity().getApplication()).markTutorialSeen();

        fragment.getActivity().finish();
    }
}

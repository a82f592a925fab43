package com.belsavan.trxforce;

import android.view.View;

/**
 * Click listener that starts the exercise timer for the rest period.
 */
class RestClickListener implements View.OnClickListener {

    final WorkoutFragment fragment;

    RestClickListener(WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must implement WorkoutFragmentContainer; the fragment's current timer runs
     * labelled Rest.
     */
    @Override
    public void onClick(View view) {
        ((WorkoutFragmentContainer) fragment.getActivity()).startExerciseTimer(fragment.getTimer(), "Rest");
    }

}

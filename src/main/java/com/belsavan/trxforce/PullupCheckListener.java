package com.belsavan.trxforce;

import android.widget.CompoundButton;

/**
 * Mirrors the pull-up checkbox into the workout model, then records completion when checked. Also fires when
 * setChecked is called from code, not only on taps.
 */
class PullupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PullupWorkoutFragment fragment;

    PullupCheckListener(PullupWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        fragment.workout.saveWorkout(isChecked);
        if (isChecked) { fragment.trackCompleted(); }
    }
}

package com.belsavan.trxforce;

import android.widget.CompoundButton;

/**
 * Copies the checkbox state into the workout, then tracks completion when checked. It also fires on setChecked
 * calls from code.
 */
class WorkoutCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WorkoutFragment fragment;

    WorkoutCheckListener(WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        fragment.workout.saveWorkout(isChecked);
        if (isChecked) { fragment.trackWorkoutCompleted(); }
    }
}

/*
 * Starts the timer of one set entry when its row button is clicked, handing the timer and the
 * exercise's name to the fragment's activity.
 */
package com.belsavan.trxforce;

import android.view.View;

class ExerciseTimerClickListener implements View.OnClickListener {

    final ExerciseSetAdapter adapter;
    final ExerciseSetEntry entry;

    ExerciseTimerClickListener(ExerciseSetAdapter adapter, ExerciseSetEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {

        // The hosting activity must implement WorkoutFragmentContainer, or this cast throws
        // ClassCastException.
        WorkoutFragmentContainer container = (WorkoutFragmentContainer) this.adapter.fragment.getActivity();
        container.startExerciseTimer(this.entry.getTimer(), entry.getExercise().getName());

    }
}

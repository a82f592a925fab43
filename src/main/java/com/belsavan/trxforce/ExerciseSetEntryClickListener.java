/*
 * On click, casts the hosting activity to WorkoutFragmentContainer and asks it to start the
 * entry's timer, labelled with the exercise name. The activity must implement that interface, or
 * the cast throws.
 */
package com.belsavan.trxforce;

import android.view.View;

class ExerciseSetEntryClickListener implements View.OnClickListener {

    final ExerciseEntryAdapter adapter;

    final ExerciseSetEntry entry;

    ExerciseSetEntryClickListener(ExerciseEntryAdapter adapter, ExerciseSetEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        ((WorkoutFragmentContainer) adapter.fragment.getActivity()).startExerciseTimer(entry.getTimer(), entry.getExercise().getName());
    }

}

/*
 * Shows a program's workouts as summary cells, marking locked ones and giving completed ones a
 * different background; locked rows are also reported as disabled.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belsavan.trxforce.widget.WorkoutSummaryView;

import java.util.List;

class ProgramWorkoutAdapter extends ArrayAdapter<Workout> {

    final ProgramFragment fragment;

    ProgramWorkoutAdapter(ProgramFragment fragment, Context context, int textViewResourceId, List<Workout> workouts) {
        super(context, textViewResourceId, workouts);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = this.fragment.getActivity().getLayoutInflater();
        WorkoutSummaryView workoutSummary = (WorkoutSummaryView) inflater.inflate(R.layout.workout_cell, null);

        Workout w = getItem(position);

        workoutSummary.bindWorkout(w);
        // Lock state comes from the fragment, the same test isEnabled uses, so a locked cell both
        // looks and behaves locked.
        workoutSummary.setLocked(this.fragment.isWorkoutLocked(w));

        if (w.isCompleted()) {
            workoutSummary.setBackgroundColor(this.fragment.getResources().getColor(R.color.workout_completed_cell_background));
        } else {
            workoutSummary.setBackgroundColor(this.fragment.getResources().getColor(R.color.workout_cell_background));
        }

        return workoutSummary;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false makes the list treat a locked workout's row as not clickable or
        // selectable.
        return !this.fragment.isWorkoutLocked(getItem(position));
    }
}

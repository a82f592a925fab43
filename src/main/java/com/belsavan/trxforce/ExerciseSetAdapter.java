/*
 * Renders each set entry of a pullup workout as a list row, coloring the exercise name and
 * directions by the section's set type. Rows whose entry has a timer get a visible button that
 * starts that timer through the hosting activity. Every row is tagged with the fragment's exercise
 * click listener for that entry's exercise id.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belsavan.trxforce.b.SetType;

import java.util.List;

class ExerciseSetAdapter extends ArrayAdapter<ExerciseSetEntry> {

    final PullupWorkoutFragment fragment;
    final SetType setType;

    ExerciseSetAdapter(PullupWorkoutFragment fragment, Context context, int textViewResourceId, List<ExerciseSetEntry> rows, SetType setType) {
        super(context, textViewResourceId, rows);
        this.fragment = fragment;
        this.setType = setType;
    }

    private void bindExercise(View row, ExerciseSetEntry setEntry) {

        TextView nameLabel = (TextView) row.findViewById(R.id.exercise_name_label);
        nameLabel.setText(setEntry.getExercise().getName());
        nameLabel.setTextColor(setType.getNameColor());

        TextView directionsLabel = (TextView) row.findViewById(R.id.exercise_directions_label);
        directionsLabel.setText(setEntry.getLabel());
        directionsLabel.setTextColor(setType.getDirectionsColor());

        // The timer button is only revealed for entries that have a timer; other rows keep the
        // layout's default visibility for it.
        if (setEntry.getTimer() != null) {
            ImageButton timerButton = (ImageButton) row.findViewById(R.id.exercise_timer_button);
            timerButton.setVisibility(View.VISIBLE);
            timerButton.setOnClickListener(new ExerciseTimerClickListener(this, setEntry));
            // Keeps the button from taking focus, so the list row around it can still receive item
            // clicks.
            timerButton.setFocusable(false);
        }

        row.setTag(this.fragment.new ExerciseClickListener(setEntry.getExerciseId()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = this.fragment.getActivity().getLayoutInflater();
        // A new row is inflated on every call and convertView is not reused, so binding never sees
        // state left by an earlier entry.
        View row = inflater.inflate(R.layout.exercise_entry_cell, parent, false);
        ExerciseSetEntry setEntry = getItem(position);
        bindExercise(row, setEntry);

        return row;
    }
}

/*
 * Turns one set's exercise entries into list rows, coloring the name and directions by the set's
 * type. A row shows a timer button only when its entry has a timer. Each row is tagged with a
 * workout-fragment click listener built from the entry's exercise id.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belsavan.trxforce.b.SetType;

import java.util.List;

class ExerciseEntryAdapter extends ArrayAdapter {
    final SetType setType;
    final WorkoutFragment fragment;
    
    ExerciseEntryAdapter(WorkoutFragment fragment,
                         Context context,
                         int layoutId,
                         List entries,
                         SetType setType) {

        super(context, layoutId, entries);
        this.fragment = fragment;
        this.setType = setType;
    }
    
    private void bindEntry(View view, ExerciseSetEntry listEntry) {
        TextView label;
        
        label = (TextView) view.findViewById(R.id.exercise_name_label);
        label.setText(listEntry.getExercise().getName());
        label.setTextColor(setType.getNameColor());
        
        label = (TextView) view.findViewById(R.id.exercise_directions_label);
        label.setText(listEntry.getLabel());
        label.setTextColor(setType.getDirectionsColor());
        
        // Because every row is freshly inflated, a row without a timer keeps the button as the
        // layout defines it, and no state carries over from an earlier entry.
        if (listEntry.getTimer() != null) {
            ImageButton button = (ImageButton) view.findViewById(R.id.exercise_timer_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(
                new ExerciseSetEntryClickListener(this, listEntry));
            // Unfocusable, so the button does not stop the row itself from receiving list clicks.
            button.setFocusable(false);
        }
        
        view.setTag(fragment.new ExerciseClickListener(listEntry.getExerciseId()));
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates a new cell, so bindEntry always starts
        // from the layout's defaults.
        View listItem = fragment.getActivity().getLayoutInflater().inflate(R.layout.exercise_entry_cell, parent, false);
        
        bindEntry(listItem, (ExerciseSetEntry) getItem(position));
        
        return listItem;
    }
}

/*
 * Lists one muscle group's MuscleGroupExercise rows inside ExercisesFragment's sectioned list,
 * showing each linked exercise's name. Rows are locked when the exercise library is not owned.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class MuscleGroupExerciseAdapter extends ArrayAdapter<MuscleGroupExercise> {

    final ExercisesFragment fragment;

    MuscleGroupExerciseAdapter(ExercisesFragment fragment, Context context, int textViewResourceId, List<MuscleGroupExercise> objects) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup view = (ViewGroup) fragment.getActivity().getLayoutInflater().inflate(R.layout.simple_list_item_with_detail, null);
        TextView title = (TextView) view.findViewById(R.id.main_label);
        title.setText(getItem(position).getExercise().getName());
        // Without the library, a lock icon sits left of the name, padded by lock_icon_padding.
        // With the library, the row has no icon.
        if (!ForceApplication.getInstance().hasExerciseLibrary()) {
            title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0);
            title.setCompoundDrawablePadding(fragment.getResources().getDimensionPixelSize(R.dimen.lock_icon_padding));
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled rows ignore taps, so without the library onListItemClick never runs for these
        // rows.
        return ForceApplication.getInstance().hasExerciseLibrary();
    }

}

/*
 * Lists Exercise objects for ExercisesFragment's search results, showing each one's name in the
 * detail-row layout.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class ExerciseAdapter extends ArrayAdapter<Exercise> {

    final ExercisesFragment fragment;

    ExerciseAdapter(ExercisesFragment fragment, Context context, int textViewResourceId, List<Exercise> objects) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row per call. The fragment must be attached, so that getActivity() is not
        // null.
        ViewGroup view = (ViewGroup) fragment.getActivity().getLayoutInflater().inflate(R.layout.simple_list_item_with_detail, null);
        TextView title = (TextView) view.findViewById(R.id.main_label);
        // The row shows only the exercise name.
        title.setText(getItem(position).getName());
        return view;
    }

}

/*
 * Backs ConditioningListFragment's list with a List of strings, each shown as the main label of
 * the detail-row layout.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class DetailListAdapter extends ArrayAdapter<String> {

    final ConditioningListFragment fragment;

    DetailListAdapter(ConditioningListFragment fragment, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position and convertView is left unused. This needs the
        // fragment attached to an activity.
        ViewGroup view = (ViewGroup) fragment.getActivity().getLayoutInflater().inflate(R.layout.simple_list_item_with_detail, null);
        TextView title = (TextView) view.findViewById(R.id.main_label);
        title.setText(getItem(position));
        return view;
    }

}

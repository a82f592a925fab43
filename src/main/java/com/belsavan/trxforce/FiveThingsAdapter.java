/*
 * Shows FiveThingsListFragment's strings as rows, putting each string in the main label of the
 * detail-row layout.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class FiveThingsAdapter extends ArrayAdapter<String> {

    final FiveThingsListFragment fragment;

    FiveThingsAdapter(FiveThingsListFragment fragment, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and does not reuse convertView. getActivity() must be
        // non-null, so the fragment must be attached.
        ViewGroup view = (ViewGroup) fragment.getActivity().getLayoutInflater().inflate(R.layout.simple_list_item_with_detail, null);
        TextView title = (TextView) view.findViewById(R.id.main_label);
        title.setText(getItem(position));
        return view;
    }

}

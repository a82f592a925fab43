/*
 * Shows each setup string as the main label of a simple list row, inflated fresh per position.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class ProperSetupAdapter extends ArrayAdapter<String> {

    final ProperSetupAndUseFragment fragment;

    ProperSetupAdapter(ProperSetupAndUseFragment fragment, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inf = this.fragment.getActivity().getLayoutInflater();

        // Only main_label is filled; any other views in the row keep their layout defaults.
        ViewGroup setupRow = (ViewGroup) inf.inflate(R.layout.simple_list_item_with_detail, null);

        TextView setupLabel = (TextView) setupRow.findViewById(R.id.main_label);
        setupLabel.setText(getItem(position));

        return setupRow;
    }

    /**
     * Every row is reported enabled, so each setup item can be clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}

/*
 * Lists strap lengths, showing each one's name and description in a freshly inflated
 * length_key_cell view per position.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.belsavan.trxforce.widget.TextView;

import java.util.List;

class LengthKeyAdapter extends ArrayAdapter<StrapLength> {

    final LengthKeyFragment fragment;

    LengthKeyAdapter(LengthKeyFragment fragment, Context context, int textViewResourceId, List<StrapLength> objects) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StrapLength length = getItem(position);

        LayoutInflater inflater = this.fragment.getActivity().getLayoutInflater();
        // Inflated with no parent, so layout parameters declared on the cell's root are not
        // applied by the inflater; convertView is never reused.
        LinearLayout cell = (LinearLayout) inflater.inflate(R.layout.length_key_cell, null);

        // These labels are the app's own TextView widget, so the casts only hold if the layout
        // uses that widget class.
        TextView lengthName = (TextView) cell.findViewById(R.id.length_name_label);
        lengthName.setText(length.getName());

        TextView lengthDescription = (TextView) cell.findViewById(R.id.length_description_label);
        lengthDescription.setText(length.getDescription());

        return cell;

    }
}

/*
 * Shows the reference subject strings in a detail-style row layout, inflating every row fresh and
 * treating all rows as enabled.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class ReferenceListAdapter extends ArrayAdapter {
    final ReferenceListFragment fragment;
    
    ReferenceListAdapter(ReferenceListFragment fragment, Context context, int layoutId, String[] subjects) {
        super(context, layoutId, subjects);
        this.fragment = fragment;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and no parent is passed, so a new row is built on each call and
        // the root layout params from the XML are not applied.
        ViewGroup listItem = (ViewGroup) fragment.getActivity().getLayoutInflater()
                 .inflate(R.layout.simple_list_item_with_detail, null);
        
        ((TextView) listItem.findViewById(R.id.main_label)).setText((String) getItem(position));
        
        return listItem;
    }
    
    @Override
    public boolean isEnabled(int position) {
        // Every row counts as enabled and clickable.
        return true;
    }
}

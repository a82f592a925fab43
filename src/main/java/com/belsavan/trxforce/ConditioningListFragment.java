/*
 * Shows the conditioning workouts stored in the app's database as a list of names, sorted by
 * display order, and passes the tapped workout to the host activity. The loaded workout objects
 * are kept in query order, so a row position indexes straight back to its workout.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ConditioningListFragment extends ListFragment {
    private List<AgilityConditioning> conditioningList;
    
    private void loadConditionings() {
        // The query runs once, in onCreate, and returns rows in ascending DisplayOrder; the
        // adapter receives only their names.
        conditioningList = ((ForceApplication) getActivity().getApplication())
                      .getDaoSession()
                      .getAgilityConditioningDao()
                      .queryBuilder()
                      .orderAsc(AgilityConditioningDao.Properties.DisplayOrder)
                      .list();
        
        ArrayList<String> workoutNames = new ArrayList<String>();
        
        // Names are added in list order, so row n always shows conditioningList entry n.
        for (AgilityConditioning conditioning : conditioningList) {
            workoutNames.add(conditioning.getName());
        }
        
        DetailListAdapter adapter =
            new DetailListAdapter(this, getActivity(), R.layout.simple_list_item, workoutNames);
        
        setListAdapter(adapter);
    }
    
    // constructor
    public ConditioningListFragment() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        loadConditionings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        
        return inflater.inflate(R.layout.list_fragment, container, false);
    }
    
    @Override
    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        // The host activity must implement AgilityConditioningCallback, or the cast below throws
        // ClassCastException.
        super.onListItemClick(listView, itemView, position, id);
        
        ((AgilityConditioningCallback) getActivity())
            .onAgilityConditioningSelected(conditioningList.get(position));
    }
}

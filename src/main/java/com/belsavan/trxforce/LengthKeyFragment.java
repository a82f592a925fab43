/*
 * Lists the strap lengths from ForceApplication's DAO session, sorted by DisplayOrder, in a
 * ListFragment whose adapter is LengthKeyAdapter.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LengthKeyFragment extends ListFragment {

    /**
     * The query runs in onCreate on the calling thread. The adapter receives this fragment, the
     * activity, text1 as the text view id, and the sorted list.
     */
    private void loadStrapLengths() {
        ForceApplication app = (ForceApplication) getActivity().getApplication();
        List<StrapLength> strapLengths = app
                .getDaoSession()
                .getStrapLengthDao()
                .queryBuilder()
                .orderAsc(StrapLengthDao.Properties.DisplayOrder)
                .list();

        setListAdapter(new LengthKeyAdapter(this, getActivity(), android.R.id.text1, strapLengths));
    }

    /**
     * Setting the adapter before the view exists works, because ListFragment binds the stored
     * adapter once its list view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadStrapLengths();
    }

    /**
     * The inflated layout must contain a ListView with the id android:id/list for ListFragment to
     * attach the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View list = inflater.inflate(R.layout.list_fragment, container, false);
        return list;
    }
}

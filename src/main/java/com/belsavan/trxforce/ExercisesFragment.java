/*
 * Shows the exercise library as a sectioned list, with one header plus its exercises for each
 * muscle group. While the search box has text, it switches to a flat list of name matches.
 * onCreate builds the sectioned adapter once and keeps it. filterExercises replaces it with a
 * search adapter and showAllExercises puts it back, and each of them sets searching so that clicks
 * read the right row type. Taps open ExerciseActivity with the exercise id, and the focus menu
 * scrolls to a group's header row.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;

import com.belsavan.trxforce.widget.SectionHeader;

import java.util.List;

public class ExercisesFragment extends ListFragment {

    private int focusIndex = 0;

    /**
     * Static, so each group's query result persists across fragment instances and is reused
     * without a new query. Slot order follows the groups' DisplayOrder.
     */
    private static Object[] sectionItems = new Object[4];

    /**
     * True while the search adapter is shown. Its rows are Exercise objects; otherwise rows are
     * MuscleGroupExercise objects.
     */
    private boolean searching;

    /**
     * The sectioned adapter, kept so showAllExercises can restore it without reloading.
     */
    private com.a.a.a.a_2 adapter;

    void scrollToSection(int index) {
        getListView().setSelection(getPositionForGroup(index));
    }

    private void showFocusMenu(View anchor) {
        PopupMenu menu = new PopupMenu(getActivity(), anchor);
        menu.getMenuInflater().inflate(R.menu.exercises_focus_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new FocusMenuListener(this));
        menu.show();
    }

    /**
     * Returns the list view row index for a given group index,
     * counting one header row per group.
     * @return the index corresponding based on the group index
     */
    private int getPositionForGroup(int groupIndex) {
        int position = 0;
        // With 5 exercises in group 0 and 3 in group 1, group 2 starts at (5+1)+(3+1) = 10.
        // Counting stops after the four slots.
        for (int i = 0; i < groupIndex && i < sectionItems.length; i++) {
            position += ((List) sectionItems[i]).size() + 1;
        }
        return position;
    }

    private void loadExercises() {

        com.a.a.a.a_2 adapter = new com.a.a.a.a_2();
        List<MuscleGroup> groups = ((ForceApplication) getActivity().getApplication()).getDaoSession()
                .getMuscleGroupDao().queryBuilder().orderAsc(MuscleGroupDao.Properties.DisplayOrder).list();

        MuscleGroupExerciseDao dao = ((ForceApplication) getActivity().getApplication()).getDaoSession().getMuscleGroupExerciseDao();

        int i = 0;
        for (MuscleGroup group : groups) {
            adapter.a(new SectionHeader(getActivity(), group.getName(),
                    R.color.workout_section_header_background));
            // Only an empty slot is queried. The raw join returns the group's rows ordered by
            // exercise name.
            if (sectionItems[i] == null) {
                sectionItems[i] = dao.queryRaw("INNER JOIN EXERCISE ON T.EXERCISE_ID=EXERCISE._id WHERE T.MUSCLE_GROUP_ID = ? ORDER BY EXERCISE.ZNAME",
                        group.getId().toString());
            }
            adapter.a(new MuscleGroupExerciseAdapter(this, getActivity(),
                    android.R.id.text1, (List) sectionItems[i]));
            i++;
        }

        // Stored before the list is set, so that showAllExercises restores this adapter.
        this.adapter = adapter;
        this.searching = false;
        setListAdapter(adapter);

    }

    private void scrollToFocus() {
        getListView().setSelection(getPositionForGroup(focusIndex));
    }

    public void showAllExercises() {
        searching = false;
        setListAdapter(adapter);
    }

    public void filterExercises(String filter) {
        // LIKE with % on both sides matches the text anywhere in the name. Any % or _ the user
        // types also acts as a wildcard.
        List items = ((ForceApplication) getActivity().getApplication()).getDaoSession()
                .getExerciseDao().queryBuilder().where(ExerciseDao.Properties.Name.like(
                "%" + filter + "%")).orderAsc(ExerciseDao.Properties.Name).list();
        setListAdapter(new ExerciseAdapter(this, getActivity(),
                android.R.id.text1, items));
        searching = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loadExercises();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.exercises_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        // Search appears only when hasExerciseLibrary() is true.
        item.setVisible(ForceApplication.getInstance().hasExerciseLibrary());
        ((SearchView) item.getActionView()).setOnQueryTextListener(new ExerciseSearchListener(this));
        // Collapsing the search action restores the sectioned list through SearchCollapseListener.
        item.setOnActionExpandListener(new SearchCollapseListener(this));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment, group, false);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        Exercise exercise;
        // Search rows hold Exercise objects and sectioned rows hold MuscleGroupExercise objects.
        // The cast is only right while searching matches the current adapter.
        if (searching) {
            exercise = (Exercise) getListView().getItemAtPosition(position);
        } else {
            exercise = ((MuscleGroupExercise) getListView().getItemAtPosition(position)).getExercise();
        }
        Intent intent = new Intent(getActivity(), ExerciseActivity.class);
        intent.putExtra("EXERCISE_ID", exercise.getId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_item_focus:
                // The action bar view with this id anchors the popup.
                View v = getActivity().findViewById(R.id.menu_item_focus);
                showFocusMenu(v);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scrolls to focusIndex's header each time the fragment starts; at 0 that is row 0.
        scrollToFocus();
    }

}

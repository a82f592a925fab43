package com.belsavan.trxforce;

import android.widget.SearchView;

class ExerciseSearchListener implements SearchView.OnQueryTextListener {

    final ExercisesFragment fragment;

    ExerciseSearchListener(ExercisesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every text change reruns the query, but empty text (cleared, or collapsed: the search view
     * clears its text after SearchCollapseListener ran) restores the sections; returning true marks
     * both events handled here.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() == 0) {
            fragment.showAllExercises();
        } else {
            fragment.filterExercises(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.filterExercises(query);
        return true;
    }

}

/*
 * On each click, asks the application singleton for the bonus-workout intent and starts it from
 * the fragment held here. The clicked view is not used.
 */
package com.belsavan.trxforce;

import android.content.Intent;
import android.view.View;

class HomeLogoClickListener implements View.OnClickListener {

    /**
     * The fragment given at construction. It is used for the context and for starting the
     * activity.
     */
    final HomeFragment fragment;

    HomeLogoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The application singleton builds the intent. The fragment must be attached, since
        // getActivity() supplies the context.
        Intent workoutIntent = ForceApplication.getInstance().createWorkoutIntent(this.fragment.getActivity());
        this.fragment.startActivity(workoutIntent);

    }
}

/*
 * Forwards a click on its view to the playVideo() method of the fragment given at construction.
 */
package com.belsavan.trxforce;

import android.view.View;

/**
 * Click listener that plays the exercise video.
 */
class ExerciseButtonListener implements View.OnClickListener {

    final ExerciseFragment fragment;

    ExerciseButtonListener(ExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playVideo();
    }

}

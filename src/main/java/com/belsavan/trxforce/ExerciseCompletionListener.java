package com.belsavan.trxforce;

import android.media.MediaPlayer;

/**
 * Media player listener that exits the video once playback completes.
 */
class ExerciseCompletionListener implements MediaPlayer.OnCompletionListener {

    final ExerciseFragment fragment;

    ExerciseCompletionListener(ExerciseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every completed playback calls exitVideo; the MediaPlayer argument is unused.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.exitVideo();
    }

}

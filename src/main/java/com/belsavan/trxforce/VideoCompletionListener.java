/*
 * When playback completes, reports this to the hosting activity, which must implement VideoHost or
 * the cast fails.
 */
package com.belsavan.trxforce;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoFragment fragment;

    VideoCompletionListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ((VideoHost) fragment.getActivity()).onVideoFinished();
    }
}

package com.belsavan.trxforce;

public interface VideoHost {
    void onVideoStarted();
    /**
     * Called when playback is sought, with progressFraction as the new position.
     */
    void onVideoSeek(int progressFraction);

    void onVideoFinished();
}

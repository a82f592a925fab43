package com.belsavan.trxforce;

public interface VideoHost {
    void onVideoStarted();
    /**
     * Called to play the video with this raw resource id.
     */
    void onVideoSelected(int videoResourceId);

    void onVideoFinished();
}

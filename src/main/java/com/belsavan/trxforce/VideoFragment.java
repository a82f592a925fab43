package com.belsavan.trxforce;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays a raw video resource chosen by setVideoResId in a VideoView with a MediaController.
 * setVideoResId must be called before onResume, because initPlayer builds the resource URI from
 * it. While the fragment is resumed, the activity's action bar is hidden and orientation follows
 * the sensor; onPause restores the saved orientation and shows the bar again. Each resume calls
 * setVideoPath again, so playback starts over from the beginning.
 */
public class VideoFragment extends Fragment {

    private VideoView videoView;
    private MediaController mediaController;
    private int videoResId;
    /**
     * Defaults to portrait until onResume first records the activity's own requested orientation.
     */
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private String buildVideoUri(int resId) {
        return "android.resource://" + getActivity().getPackageName() + "/" + resId;
    }

    private void initPlayer() {
        // The controller is created and anchored only once; later resumes reuse it and only
        // restart playback.
        if (this.mediaController == null) {
            this.mediaController = new MediaController(getActivity());
            this.videoView.setMediaController(this.mediaController);
            this.mediaController.setAnchorView(this.videoView);
        }
        
        startPlayback();
    }

    public void startPlayback() {
        this.videoView.setVideoPath(buildVideoUri(this.videoResId));
        this.videoView.requestFocus();
        this.videoView.start();
    }

    public void setVideoResId(int videoResId) {
        this.videoResId = videoResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup)inflater.inflate(R.layout.video_fragment, container, false);
        this.videoView = (VideoView) v.findViewById(R.id.video_view);
        // The listener gets this fragment, so it can call startPlayback or other public members
        // when the video ends.
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        Activity activity = getActivity();
        activity.setRequestedOrientation(this.savedOrientation);
        activity.getActionBar().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback starts before the action bar is hidden and the orientation changes.
        initPlayer();

        Activity activity = getActivity();
        activity.getActionBar().hide();

        // The current request is saved before it is replaced, so onPause can put it back.
        this.savedOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}

/*
 * Portrait-locked screen that hosts explore content in R.id.explore_container and acts as
 * VideoHost, swapping in a VideoFragment when a video is chosen. onVideoSelected pushes the video
 * onto the back stack, and onVideoFinished pops it to return to the previous fragment.
 */
package com.belsavan.trxforce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

public class ExploreActivity extends Activity implements VideoHost {

    private static String videoFragmentTag = "video_fragment";

    @Override
    public void onVideoFinished() {
        // Removes the video transaction added in onVideoSelected and returns to the previous fragment.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onVideoSelected(int videoResourceId ) {
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Reuses the video fragment already registered under the tag when there is one, else
        // creates a new one.
        VideoFragment fragment = (VideoFragment) fm.findFragmentByTag(ExploreActivity.videoFragmentTag);
        if ( null == fragment ) {
            fragment = (VideoFragment) Fragment.instantiate(this, VideoFragment.class.getName());
        }

        transaction.replace(R.id.explore_container, fragment, ExploreActivity.videoFragmentTag);
        // The back-stack entry lets onVideoFinished or the Back key undo this replacement.
        transaction.addToBackStack( null );

        // Set before commit, which runs later, so the fragment has its video id when it is shown.
        fragment.setVideoResId(videoResourceId);

        transaction.commit();
    }

    /**
     * Shows the action bar again; ExploreFragment calls this from onResume.
     */
    @Override
    public void onVideoStarted() {
        getActionBar().show();
    }


    @Override
    public void onConfigurationChanged( Configuration newConfiguration ){
        super.onConfigurationChanged( newConfiguration );
        // nop
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.explore_activity);

        final ActionBar actionBar = getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        // lock to portrait
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // Up goes to HomeActivity rather than finishing this activity.
            case android.R.id.home:
                HomeActivity.launch(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}

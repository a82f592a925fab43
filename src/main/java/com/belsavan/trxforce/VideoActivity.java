/*
 * Hosts the video_activity layout; onResume only defers to the superclass.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.os.Bundle;

public class VideoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Start/stop button handler that toggles the timer between running and paused through the
 * fragment.
 */
package com.belsavan.trxforce;

import android.view.View;

class TimerStartStopClickListener implements View.OnClickListener {
    final TimerFragment fragment;

    TimerStartStopClickListener(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.togglePlayPause();
    }
}

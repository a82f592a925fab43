/*
 * Close-button handler that ends the timer and dismisses it through TimerFragment.closeTimer.
 */
package com.belsavan.trxforce;

import android.view.View;

class TimerCloseClickListener implements View.OnClickListener {
    final TimerFragment fragment;

    TimerCloseClickListener(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeTimer();
    }
}

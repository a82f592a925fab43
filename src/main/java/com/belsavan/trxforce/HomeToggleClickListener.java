/*
 * Toggle handler: when paused it calls c() on the downloader service, otherwise b(), then redraws
 * the pause button for the flipped state.
 */
package com.belsavan.trxforce;

import android.view.View;

class HomeToggleClickListener implements View.OnClickListener {

    final HomeActivity home;

    HomeToggleClickListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {

        if (home.paused) {
            home.downloaderService.c();
        } else {
            home.downloaderService.b();
        }

        home.updatePauseButton(!home.paused);

    }
}

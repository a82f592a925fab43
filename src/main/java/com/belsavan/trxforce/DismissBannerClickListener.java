/*
 * Click handler that calls a(1) then c() on the home activity's downloader service and hides the
 * cellular-approval banner view.
 */
package com.belsavan.trxforce;

import android.view.View;

class DismissBannerClickListener implements View.OnClickListener {

    final HomeActivity home;

    DismissBannerClickListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.downloaderService.a(1);
        home.downloaderService.c();
        home.approveCellularView.setVisibility(View.GONE);
    }
}

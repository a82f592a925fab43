/*
 * On click, hands the program overview raw video to ExploreFragment.openVideo().
 */
package com.belsavan.trxforce;

import android.view.View;

class ExploreProgramOverviewListener implements View.OnClickListener {

    final ExploreFragment fragment;

    ExploreProgramOverviewListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openVideo(R.raw.program_overview);
    }

}

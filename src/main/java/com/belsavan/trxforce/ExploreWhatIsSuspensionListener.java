/*
 * A click opens the suspension training raw video through ExploreFragment.openVideo().
 */
package com.belsavan.trxforce;

import android.view.View;

class ExploreWhatIsSuspensionListener implements View.OnClickListener {

    final ExploreFragment fragment;

    ExploreWhatIsSuspensionListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openVideo(R.raw.what_is_suspension_training);
    }

}

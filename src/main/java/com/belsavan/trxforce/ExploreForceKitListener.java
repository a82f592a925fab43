/*
 * On click, plays the force kit video by passing its raw resource to the fragment's openVideo().
 */
package com.belsavan.trxforce;

import android.view.View;

class ExploreForceKitListener implements View.OnClickListener {

    final ExploreFragment fragment;

    ExploreForceKitListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openVideo(R.raw.force_kit_tactical);
    }

}

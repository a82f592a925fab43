/*
 * On accept, records in the application that the terms were accepted, opens the home screen, then
 * finishes the terms activity so it is no longer on the back stack.
 */
package com.belsavan.trxforce;

import android.content.Intent;
import android.view.View;

class TermsAcceptClickListener implements View.OnClickListener {
    final TermsAndConditionsActivity activity;

    TermsAcceptClickListener(TermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ((ForceApplication) activity.getApplication()).acceptTerms();

        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);

        activity.finish();
    }
}

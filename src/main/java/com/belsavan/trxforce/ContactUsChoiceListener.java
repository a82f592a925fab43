/*
 * Records the index a user picks in the contact dialog's list on ContactUsAndLegalFragment, for
 * ContactUsConfirmListener to read later.
 */
package com.belsavan.trxforce;

import android.content.DialogInterface;

class ContactUsChoiceListener implements DialogInterface.OnClickListener {

    final ContactUsAndLegalFragment fragment;

    ContactUsChoiceListener(ContactUsAndLegalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.selectedIndex = which;
    }

}

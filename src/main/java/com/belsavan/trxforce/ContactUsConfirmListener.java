/*
 * When the dialog's confirm button is pressed, sends the email for the index in selectedIndex. If
 * no item was tapped, that index is whatever selectedIndex already held.
 */
package com.belsavan.trxforce;

import android.content.DialogInterface;

class ContactUsConfirmListener implements DialogInterface.OnClickListener {

    final ContactUsAndLegalFragment fragment;

    ContactUsConfirmListener(ContactUsAndLegalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendEmailToContact(fragment.selectedIndex);
    }

}

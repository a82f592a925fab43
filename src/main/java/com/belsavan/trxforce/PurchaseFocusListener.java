/*
 * Shows a login-instructions dialog the first time its view gains focus, and records that on the
 * fragment so the dialog appears only once. The dialog cannot be cancelled; it closes only through
 * its OK button.
 */
package com.belsavan.trxforce;

import android.app.AlertDialog;
import android.view.View;

class PurchaseFocusListener implements View.OnFocusChangeListener {
    final PurchaseFragment fragment;

    PurchaseFocusListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Continues only when focus is gained and loginInstructionsShown is still false.
        if (!(hasFocus && !(fragment.loginInstructionsShown))) {
            return;
        }

        AlertDialog.Builder builder
            = new AlertDialog.Builder(fragment.getActivity());

        builder.setTitle(R.string.login_instructions_title)
               .setMessage(R.string.login_instructions_message)
               .setCancelable(false)
               .setPositiveButton(R.string.ok, null);

        AlertDialog dialog = builder.create();
        dialog.show();

        // Set after showing, so every later focus gain returns early while the fragment keeps this
        // flag true.
        fragment.loginInstructionsShown = true;
    }
}

/*
 * Lets Enter or the D-pad center key trigger an unlock attempt, acting only on key-down.
 */
package com.belsavan.trxforce;

import android.view.KeyEvent;
import android.view.View;

class PurchaseKeyListener implements View.OnKeyListener {
    final PurchaseFragment fragment;

    PurchaseKeyListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    fragment.attemptUnlock();
                    // Returning true consumes this key-down; every other key or action returns
                    // false and gets normal handling.
                    return true;

                default:
                    break;
            }
        }

        return false;
    }
}

/*
 * When run, re-enables the fragment's Google Play purchase button; it needs the fragment's
 * rootView to be inflated already.
 */
package com.belsavan.trxforce;

class EnablePurchaseButtonRunnable implements Runnable {
    final PurchaseFragment fragment;

    EnablePurchaseButtonRunnable(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rootView.findViewById(R.id.button_purchase_from_google_play)
                         .setEnabled(true);
    }
}

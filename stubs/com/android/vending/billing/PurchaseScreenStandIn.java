package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Play Store's purchase screen (outside code that can't be had here), which the
 * billing stand-in's buy intent opens. It takes no payment: it finishes at once as a purchase the
 * user cancelled, RESULT_CANCELED with RESPONSE_CODE 1, so nothing is bought.
 */
public class PurchaseScreenStandIn extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Success is never reported: the purchase data and signature extras that a completed Play
        // purchase returns never appear.
        setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", BillingServiceStandIn.RESULT_USER_CANCELED));
        finish();
    }
}

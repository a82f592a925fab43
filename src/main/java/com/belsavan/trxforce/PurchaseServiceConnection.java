/*
 * Tracks the binding to the Play billing service. On connect it stores the service interface on
 * the activity, then starts a purchase sync that can use it. On disconnect it clears the
 * reference, so later code sees null.
 */
package com.belsavan.trxforce;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class PurchaseServiceConnection implements ServiceConnection {
    final PurchaseActivity activity;

    PurchaseServiceConnection(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.billingService = IInAppBillingService.Stub.asInterface(service);

        activity.syncPurchases();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.billingService = null;
    }
}

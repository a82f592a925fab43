/*
 * Receives the billing service binding for HomeActivity. On connect it stores the service
 * interface on the activity, then runs purchase restore and the license check. On disconnect it
 * clears that field.
 */
package com.belsavan.trxforce;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {

    final HomeActivity activity;

    BillingServiceConnection(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.billingService = IInAppBillingService.Stub.asInterface(service);
        activity.restorePurchases();
        activity.startLicenseCheck();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.billingService = null;
    }

}

package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store's in-app billing interface (outside code that can't be had here).
 * It has the three calls the app makes, getSkuDetails, getBuyIntent and getPurchases, and
 * Stub.asInterface, which hands on the service's own implementation in-process (as Robolectric binds
 * the service); no calls cross a process here.
 */
public interface IInAppBillingService extends IInterface {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's own implementation, handed over in-process (as Robolectric binds it). */
        public static IInAppBillingService asInterface(IBinder binder) {
            // Only an in-process binder resolves here: queryLocalInterface gives null for a binder
            // from another process, so this returns null, where an AIDL-generated Stub would wrap
            // that binder in a proxy. This Stub also has no onTransact, so calls arriving from
            // another process are not dispatched to these methods.
            return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

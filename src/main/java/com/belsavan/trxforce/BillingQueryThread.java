/*
 * Asks the Play billing service, from a worker thread, for details of the app's seven in-app
 * products. It fills the activity's product map keyed by product id, marks billing available and
 * refreshes the fragment. It reads activity.billingService, so the service must already be bound.
 * A non-zero response code or a RemoteException leaves the map, status and screen untouched.
 */
package com.belsavan.trxforce;

import android.os.Bundle;
import android.os.RemoteException;

import com.belsavan.trxforce.b.PlayServicesStatus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

// Thread to get SKU information from Play billing API
class BillingQueryThread extends Thread {
    final PurchaseActivity activity;
    
    BillingQueryThread(PurchaseActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // These are the product ids queried; the order here does not matter, because results are
        // stored by id.
        ArrayList<String> skus = new ArrayList<String>();
        
        skus.add("force.phase_1");
        skus.add("force.phase_2");
        skus.add("force.phase_3");
        skus.add("force.exercise_library");
        skus.add("force.all_content");
        skus.add("force.tcp_pullup");
        skus.add("force.pullup");
        
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skus);
        
        try {
            // Version 3 of the billing API with item type inapp; the call blocks until the remote
            // service answers.
            Bundle skuDetails =
                activity.billingService.getSkuDetails(3,
                                     activity.getPackageName(), "inapp", querySkus);
            
            int response = skuDetails.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> responseList
                    = skuDetails.getStringArrayList("DETAILS_LIST");
                
                // A new map replaces any earlier one, so products missing from this reply
                // disappear.
                activity.purchaseParams = new HashMap<String, ProductDetails>();
                
                for (String thisResponse : responseList) {
                    try {
                        ProductDetails details = new ProductDetails(thisResponse);
                        activity.purchaseParams.put(details.getProductId(), details);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                activity.billingStatus = PlayServicesStatus.GOOGLE_PLAY_AVAILABLE;
                activity.refreshFragment();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

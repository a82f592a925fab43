/*
 * Background thread that asks the Play billing service for details of seven in-app product ids. On
 * a success code it rebuilds the home activity's product map keyed by product id, marks billing as
 * available and refreshes the purchase screen. Any other outcome leaves that state unchanged.
 */
package com.belsavan.trxforce;

import android.os.Bundle;
import android.os.RemoteException;

import com.belsavan.trxforce.b.PlayServicesStatus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Thread to load the product details.
 */
class ProductDetailsLoader extends Thread {

    final HomeActivity home;

    ProductDetailsLoader(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void run() {

        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add("force.phase_1");
        skuList.add("force.phase_2");
        skuList.add("force.phase_3");
        skuList.add("force.exercise_library");
        skuList.add("force.all_content");
        skuList.add("force.tcp_pullup");
        skuList.add("force.pullup");

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        try {

            // A blocking remote call, which is why it runs on this thread; 3 is the billing API
            // version and "inapp" the product type.
            Bundle skuDetails = home.billingService.getSkuDetails(3, home.getPackageName(), "inapp", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            // Zero is the billing success code; any other code skips the whole update.
            if (response == 0) {

                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                // The map is replaced, not merged, so ids absent from this response drop out.
                home.purchasedItems = new HashMap<String, ProductDetails>();

                for (String thisResponse : responseList) {
                    try {
                        ProductDetails product = new ProductDetails(thisResponse);
                        home.purchasedItems.put(product.getProductId(), product);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                home.billingStatus = PlayServicesStatus.GOOGLE_PLAY_AVAILABLE;
                home.refreshPurchaseFragment();

            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

}

package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Play Store's in-app billing service (outside code that can't be had here),
 * bound for the intent action com.android.vending.billing.InAppBillingService.BIND. It answers as
 * for a user who has bought nothing: product details with a price for each asked SKU, a buy intent
 * that opens PurchaseScreenStandIn (which cancels the purchase), no purchases. Only a test marks a
 * SKU owned (markOwned); then getBuyIntent answers 7 (already owned) and getPurchases lists the
 * purchase, unsigned, since this stand-in holds no signing key, so signature checks reject it.
 */
public class BillingServiceStandIn extends Service {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;

    /** What each asked SKU costs in this stand-in's catalogue, in micro-units of US dollars. */
    static final long PRICE_MICROS = 4990000L;

    /** Owned SKUs with the time each was bought. */
    private static final Map<String, Long> ownedSkus = new LinkedHashMap<String, Long>();

    /** For tests only: from now on the user owns this SKU. */
    public static synchronized void markOwned(String sku) {
        ownedSkus.put(sku, System.currentTimeMillis());
    }

    /** For tests only: the user owns nothing again. */
    public static synchronized void reset() {
        ownedSkus.clear();
    }

    private static synchronized boolean isOwned(String sku) {
        return ownedSkus.containsKey(sku);
    }

    private static synchronized Map<String, Long> owned() {
        return new LinkedHashMap<String, Long>(ownedSkus);
    }

    private final IBinder binder = new Billing();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private class Billing extends IInAppBillingService.Stub {

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type,
                Bundle skusBundle) {
            // Every asked SKU gets the same fixed price and the title of its own id, whether or
            // not it is defined anywhere, where the Play service returns only the products
            // configured for the app, each with its own price. apiVersion and packageName are
            // never checked.
            String price = NumberFormat.getCurrencyInstance(Locale.US).format(PRICE_MICROS / 1000000.0);
            ArrayList<String> details = new ArrayList<String>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("productId", sku);
                item.put("type", type);
                item.put("price", price);
                item.put("price_amount_micros", PRICE_MICROS);
                item.put("price_currency_code", "USD");
                item.put("title", sku);
                item.put("description", "In-app product " + sku);
                details.add(new JSONObject(item).toString());
            }
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            Bundle result = new Bundle();
            if (isOwned(sku)) {
                result.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
                return result;
            }
            // The buy intent opens the stand-in's purchase screen, which takes no payment.
            Intent purchase = new Intent(BillingServiceStandIn.this, PurchaseScreenStandIn.class);
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingServiceStandIn.this,
                    0, purchase, PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            ArrayList<String> items = new ArrayList<String>();
            ArrayList<String> purchases = new ArrayList<String>();
            ArrayList<String> signatures = new ArrayList<String>();
            // The type and continuationToken arguments are ignored: every owned SKU is listed in
            // one answer with no continuation token, where the Play service lists only purchases
            // of the asked type and may page long lists.
            for (Map.Entry<String, Long> owned : owned().entrySet()) {
                Map<String, Object> purchase = new LinkedHashMap<String, Object>();
                purchase.put("packageName", packageName);
                purchase.put("productId", owned.getKey());
                purchase.put("purchaseTime", owned.getValue());
                purchase.put("purchaseState", 0);
                purchase.put("purchaseToken", "stand-in." + owned.getKey());
                items.add(owned.getKey());
                purchases.add(new JSONObject(purchase).toString());
                // No signing key here: the signature is empty, so it never verifies.
                signatures.add("");
            }
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return result;
        }
    }
}

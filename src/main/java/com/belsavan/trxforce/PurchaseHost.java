/*
 * Contract for the activity that hosts the purchase screens. List actions call its show and
 * setPhase methods, and it supplies product details and billing state to the fragments.
 */
package com.belsavan.trxforce;

import com.belsavan.trxforce.b.PlayServicesStatus;

import java.util.HashMap;

public interface PurchaseHost {

    void attachFragment(PurchaseFragment fragment);

    void setPhase(int phase);

    void onPurchaseRequested();

    void showAllContent();

    void showTcpPullupBundle();

    void showExerciseLibrary();

    void showPullupOnly();

    PlayServicesStatus getPurchaseState();

    HashMap getProductDetails();

}

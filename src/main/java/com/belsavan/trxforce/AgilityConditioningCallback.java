package com.belsavan.trxforce;

/**
 * Callback for notifying listeners about agility conditioning selection
 */
public interface AgilityConditioningCallback {

    public void onAgilityConditioningSelected(AgilityConditioning agilityConditioning);

}

/*
 * Three calls, each without arguments or a result, one per screen. The implementer decides how
 * each screen is shown.
 */
package com.belsavan.trxforce;

/**
 * The screens that HomeFragment opens through its activity: the program tab, explore and purchase.
 */
public interface HomeNavigator {

    public abstract void openProgramTab();
    public abstract void openExploreScreen();
    public abstract void openPurchaseScreen();

}

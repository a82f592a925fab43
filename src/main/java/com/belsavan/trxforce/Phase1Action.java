/*
 * Purchase-list action for phase 1: it is offered only while neither all-content access nor phase
 * 1 is unlocked, and choosing it passes 1 to the host.
 */
package com.belsavan.trxforce;

final class Phase1Action implements PurchaseListFragment.PurchaseItemAction {
    @Override
    public void apply(PurchaseHost host) {
        host.setPhase(1);
    }

    @Override
    public boolean isAvailable() {
        ForceApplication app = ForceApplication.getInstance();

        return (!app.hasAllContentAccess()
             && !app.isPhaseUnlocked(1));
    }
}

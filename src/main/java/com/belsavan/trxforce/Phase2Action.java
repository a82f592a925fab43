/*
 * Purchase-list action for phase 2: it is offered only while neither all-content access nor phase
 * 2 is unlocked, and choosing it passes 2 to the host.
 */
package com.belsavan.trxforce;

final class Phase2Action implements PurchaseListFragment.PurchaseItemAction {
    @Override
    public void apply(PurchaseHost host) {
        host.setPhase(2);
    }

    @Override
    public boolean isAvailable() {
        ForceApplication app = ForceApplication.getInstance();

        return (!app.hasAllContentAccess()
             && !app.isPhaseUnlocked(2));
    }
}

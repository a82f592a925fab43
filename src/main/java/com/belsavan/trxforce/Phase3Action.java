/*
 * Purchase-list action for phase 3: it is offered only while neither all-content access nor phase
 * 3 is unlocked, and choosing it passes 3 to the host.
 */
package com.belsavan.trxforce;

final class Phase3Action implements PurchaseListFragment.PurchaseItemAction {
    @Override
    public void apply(PurchaseHost host) {
        host.setPhase(3);
    }

    @Override
    public boolean isAvailable() {
        ForceApplication app = ForceApplication.getInstance();

        return (!app.hasAllContentAccess()
             && !app.isPhaseUnlocked(3));
    }
}

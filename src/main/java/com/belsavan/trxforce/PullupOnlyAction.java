/*
 * Purchase-list action for the pull-up program alone: it is available only until pull-up access
 * exists, and choosing it asks the host to show it.
 */
package com.belsavan.trxforce;

final class PullupOnlyAction implements PurchaseListFragment.PurchaseItemAction {
    @Override
    public void apply(PurchaseHost host) {
        host.showPullupOnly();
    }

    @Override
    public boolean isAvailable() {
        return !ForceApplication
                    .getInstance()
                    .hasPullupAccess();
    }
}

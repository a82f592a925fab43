/*
 * Purchase-list action for the combined bundle: it is available only until the bundle is owned,
 * and choosing it asks the host to show the bundle.
 */
package com.belsavan.trxforce;

final class TcpPullupBundleAction implements PurchaseListFragment.PurchaseItemAction {
    @Override
    public void apply(PurchaseHost host) {
        host.showTcpPullupBundle();
    }

    @Override
    public boolean isAvailable() {
        return !ForceApplication
                    .getInstance()
                    .hasTcpPullupBundle();
    }
}

/*
 * Purchase-list action for all content: it is available only until all-content access exists, and
 * choosing it asks the host to show all content.
 */
package com.belsavan.trxforce;

final class TcpOnlyAction implements PurchaseListFragment.PurchaseItemAction {
    @Override
    public void apply(PurchaseHost host) {
        host.showAllContent();
    }

    @Override
    public boolean isAvailable() {
        return !ForceApplication
                    .getInstance()
                    .hasAllContentAccess();
    }
}

/*
 * Purchase-list adapter that enables a row only when that row's item has an action and the action
 * is available now; it checks this again on every call.
 */
package com.belsavan.trxforce;

class PurchaseItemAdapter extends com.a.a.a.a_2 {
    final PurchaseListFragment owner;

    PurchaseItemAdapter(PurchaseListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean isEnabled(int position) {
        PurchaseListFragment.PurchaseItemAction action
            = owner.items[position].getAction();

        return (action != null) ? action.isAvailable() : false;
    }
}

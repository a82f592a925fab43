/*
 * Redeems a code on behalf of a user and reports the result through the owning unlock task's
 * success flag. The flag is set to true when the code is redeemed and to false when redemption
 * fails.
 */
package com.belsavan.trxforce;

import com.belsavan.trxforce.a.CodeRedeemer;

class PurchaseFlagCallback
              extends CodeRedeemer {
    final PurchaseFragment.UnlockTask owner;

    PurchaseFlagCallback(PurchaseFragment.UnlockTask owner,
                         String userId,
                         String code) {
        super(userId, code);
        this.owner = owner;
    }

    @Override
    public void onRedeemed() {
        owner.success = true;
    }

    @Override
    public void onRedeemFailed() {
        owner.success = false;
    }
}

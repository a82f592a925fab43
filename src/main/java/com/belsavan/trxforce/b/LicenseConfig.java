/*
 * Holds constants only, and the private constructor stops instances from being made. phaseKeys
 * maps a phase to its product id by index, so phase 2 reads phaseKeys[1].
 */
package com.belsavan.trxforce.b;

/**
 * Store product ids and the licence key the purchases are checked against.
 */
public final class LicenseConfig {

    /**
     * Product ids of program phases 1 to 3; index phase - 1.
     */
    public static final String[] phaseKeys = {
        "force.phase_1",
        "force.phase_2",
        "force.phase_3"
    };

    /**
     * A placeholder, not a key: the app's own licence key is not part of this source. It does not
     * decode as a key, so every purchase signature is rejected.
     */
    private static final String PUBLIC_KEY = "LICENSE_KEY_PLACEHOLDER_NOT_A_KEY";

    private LicenseConfig() {
    }

    /**
     * Returns the stored string unchanged.
     */
    public static String getPublicKey() {
        return PUBLIC_KEY;
    }
}

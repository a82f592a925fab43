/*
 * Two plain states with no data attached to them.
 */
package com.belsavan.trxforce.b;

/**
 * Whether the store's billing service answered the product query.
 */
public enum PlayServicesStatus {
    GOOGLE_PLAY_AVAILABLE,
    GOOGLE_PLAY_UNAVAILABLE
}

/*
 * Contract for one schema migration step, run through its single migrate call.
 */
package com.belsavan.trxforce.migration;

public interface Migration {
    public void migrate();
}

/*
 * Purchase-list action for the exercise library: it is available only until the library is owned,
 * and choosing it asks the host to show that item.
 */
package com.belsavan.trxforce;

final class ExerciseLibraryAction implements PurchaseListFragment.PurchaseItemAction {
    @Override
    public void apply(PurchaseHost host) {
        host.showExerciseLibrary();
    }

    @Override
    public boolean isAvailable() {
        return !ForceApplication
                    .getInstance()
                    .hasExerciseLibrary();
    }
}

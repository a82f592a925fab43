/*
 * Moves stored data to schema version 4 by calling reset on a workout database helper built on the
 * application instance, instead of altering tables step by step.
 */
package com.belsavan.trxforce.migration;

import android.database.SQLException;
import android.util.Log;

import com.belsavan.trxforce.ForceApplication;
import com.belsavan.trxforce.b.WorkoutDatabaseHelper;

import java.io.IOException;

public class Migration4 implements Migration {
    @Override
    public void migrate(){
        Log.i("TRXFORCE", "Migrating to schema version 4");

        WorkoutDatabaseHelper workoutDatabaseHelper = new WorkoutDatabaseHelper(ForceApplication.getInstance());
        try {
            workoutDatabaseHelper.reset();
        } catch (IOException e) {
            // Wrapping the IOException in the unchecked android SQLException lets it leave
            // migrate, which declares no checked exceptions, so the failure still stops the
            // caller.
            throw new SQLException("Cannot reset the workout database", e);
        }
    }
}

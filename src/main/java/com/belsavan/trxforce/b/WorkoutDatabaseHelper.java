/*
 * Builds an SQLite database by running a SQL script from the app's assets, and rebuilds it when
 * the schema version rises or on request. onCreate runs the script through runSeed. onUpgrade
 * first drops every table listed in sqlite_master and then calls onCreate. reset does the same
 * drop and seed inside one transaction on the writable database, then closes the helper. The
 * script is read whole into memory as UTF-8 and split on a semicolon followed by a line feed, so
 * no statement may hold that pair inside itself.
 */
package com.belsavan.trxforce.b;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belsavan.trxforce.ForceDaoMaster;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the workout database, which is built from the seed SQL in the assets. The app only reads
 * it; reset() drops it and builds it again from the seed.
 */
public class WorkoutDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "workouts.sqlite";
    private static final String SEED_ASSET = "workouts.sql";

    private final Context context;

    public WorkoutDatabaseHelper(Context context) {
        // Raising ForceDaoMaster.SCHEMA_VERSION makes SQLiteOpenHelper call onUpgrade the next
        // time the database is opened.
        super(context, DATABASE_NAME, null, ForceDaoMaster.SCHEMA_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            runSeed(db);
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so an unreadable script becomes an
            // unchecked SQLException and opening the database fails.
            throw new SQLException("Cannot read " + SEED_ASSET, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any rows the app wrote since the last seed are lost here, because every table is dropped
        // before the seed runs again.
        dropTables(db);
        onCreate(db);
    }

    /** Drops every table of the seed and runs the seed again. */
    public void reset() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // Inside the transaction a seed that fails rolls the drops back too, so the old tables
        // stay in place.
        db.beginTransaction();
        try {
            dropTables(db);
            runSeed(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Closing the helper means the next getReadableDatabase or getWritableDatabase call
            // opens a fresh connection to the rebuilt file.
            close();
        }
    }

    private void dropTables(SQLiteDatabase db) {
        List<String> tables = new ArrayList<String>();
        // Leaves out SQLite's own sqlite_ tables and Android's android_metadata table; only the
        // app's tables are dropped.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name != ?",
                new String[] {"table", "sqlite_%", "android_metadata"});
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // Names are collected and the cursor closed first, so the schema is not changed while the
        // query over sqlite_master is still open.
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
    }

    /** Runs the seed's statements, which are separated by ";\n". */
    private void runSeed(SQLiteDatabase db) throws IOException {
        InputStream in = context.getAssets().open(SEED_ASSET);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        // Blank pieces, such as the one after a final ";\n", are skipped. A last statement with no
        // separator still runs as the remainder.
        for (String statement : out.toString("UTF-8").split(";\n")) {
            if (statement.trim().length() > 0) {
                db.execSQL(statement);
            }
        }
    }
}

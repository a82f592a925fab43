package com.belsavan.trxforce;

import android.database.Cursor;

/** 
 * DAO for table WORKOUT_TYPE.
*/
public class WorkoutTypeDao extends a.a.a.a_2 {

    public static final String TABLENAME = "WORKOUT_TYPE";

    /**
     * Properties of entity WorkoutType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Column indexes 0 to 2 must match the cursor offsets used in readEntity.
         */
        public final static a.a.a.g Id = new a.a.a.g(0, Long.class, "id", true, "_id");
        public final static a.a.a.g WorkoutDescription = new a.a.a.g(1, String.class, "workoutDescription", false, "ZWORKOUTDESCRIPTION");
        public final static a.a.a.g WorkoutInstructions = new a.a.a.g(2, String.class, "workoutInstructions", false, "ZWORKOUTINSTRUCTIONS");
    };

    public WorkoutTypeDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * offset is where this entity's columns start in the cursor row. A NULL id yields null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null;
    }
    
    /**
     * Each NULL column becomes null rather than 0 or an empty string.
     */
    public WorkoutType readEntity(Cursor cursor, int offset) {
        WorkoutType entity = new WorkoutType( //
            !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null, // id
            !cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null, // workoutDescription
            !cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null // workoutInstructions
        );
        return entity;
    }

    /**
     * These two overrides route to readKey and readEntity with the same offset.
     */
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
     
}

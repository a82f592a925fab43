/*
 * Reads WORKOUT_TYPE rows into WorkoutType entities, with the column layout given by Properties.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

/** 
 * DAO for table WORKOUT_TYPE.
*/
public class WorkoutTypeDao extends ReadOnlyDao<WorkoutType> {

    public static final String TABLENAME = "WORKOUT_TYPE";

    /**
     * Properties of entity WorkoutType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Column order matters: readKey and readEntity read id, description and instructions at
         * positions 0, 1 and 2 after the offset; id is the primary key, stored as _id.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property WorkoutDescription = new de.greenrobot.dao.Property(1, String.class, "workoutDescription", false, "ZWORKOUTDESCRIPTION");
        public final static de.greenrobot.dao.Property WorkoutInstructions = new de.greenrobot.dao.Property(2, String.class, "workoutInstructions", false, "ZWORKOUTINSTRUCTIONS");
    };

    public WorkoutTypeDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null;
    }
    
    /**
     * Each column is read relative to offset, so with offset 4 the description comes from column
     * 5; null columns stay null in the entity.
     */
    public WorkoutType readEntity(Cursor cursor, int offset) {
        WorkoutType entity = new WorkoutType( //
            !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null, // id
            !cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null, // workoutDescription
            !cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null // workoutInstructions
        );
        return entity;
    }

}

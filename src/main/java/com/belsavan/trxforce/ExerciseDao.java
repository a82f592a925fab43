package com.belsavan.trxforce;

import android.database.Cursor;

/** DAO for table EXERCISE. */
public class ExerciseDao extends ReadOnlyDao<Exercise> {

    public static final String TABLENAME = "EXERCISE";

    /**
     * Properties of entity Exercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * The first argument of each entry matches the offset read in readEntity. Entries 4 and 5
         * hold the foreign keys in ZSTRAPLENGTH and ZSTARTINGPOSITION.
         */
        public final static de.greenrobot.dao.Property NumberOfLevels = new de.greenrobot.dao.Property(1, Integer.class, "numberOfLevels", false, "ZNUMBEROFLEVELS");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(2, String.class, "name", false, "ZNAME");
        public final static de.greenrobot.dao.Property VideoFilename = new de.greenrobot.dao.Property(3, String.class, "videoFilename", false, "ZVIDEOFILENAME");
        public final static de.greenrobot.dao.Property StrapLengthId = new de.greenrobot.dao.Property(4, Long.class, "strapLengthId", false, "ZSTRAPLENGTH");
        public final static de.greenrobot.dao.Property StartingPositionId = new de.greenrobot.dao.Property(5, Long.class, "startingPositionId", false, "ZSTARTINGPOSITION");
    };

    /**
     * This is kept so that every entity this DAO attaches can resolve its strap length and
     * starting position.
     */
    private ForceDaoSession daoSession;


    public ExerciseDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Reads the primary key from the cursor row at the given column offset. */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Attaches the entity in the base DAO and gives it the DAO session. */
    protected void attachEntity(Exercise entity) {
        super.attachEntity(entity);
        // Without this, getStrapLength and getStartingPosition on entities from this DAO throw the
        // detached-entity exception.
        entity.attachDaoSession(daoSession);
    }

    /** Builds an entity from the cursor row at the given column offset. */
    public Exercise readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; at offset 0, strapLengthId comes from column 4.
        // A NULL numberOfLevels becomes null, which later makes getTrxNameForLevel throw.
        Exercise entity = new Exercise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // numberOfLevels
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoFilename
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // strapLengthId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // startingPositionId
        );
        return entity;
    }

}

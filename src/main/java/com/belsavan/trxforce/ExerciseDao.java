package com.belsavan.trxforce;

import android.database.Cursor;

/** DAO for table EXERCISE. */
public class ExerciseDao extends a.a.a.a_2 {

    public static final String TABLENAME = "EXERCISE";

    /**
     * Properties of entity Exercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static a.a.a.g Id = new a.a.a.g(0, Long.class, "id", true, "_id");
        /**
         * The first argument of each entry matches the offset read in readEntity. Entries 4 and 5
         * hold the foreign keys in ZSTRAPLENGTH and ZSTARTINGPOSITION.
         */
        public final static a.a.a.g NumberOfLevels = new a.a.a.g(1, Integer.class, "numberOfLevels", false, "ZNUMBEROFLEVELS");
        public final static a.a.a.g Name = new a.a.a.g(2, String.class, "name", false, "ZNAME");
        public final static a.a.a.g VideoFilename = new a.a.a.g(3, String.class, "videoFilename", false, "ZVIDEOFILENAME");
        public final static a.a.a.g StrapLengthId = new a.a.a.g(4, Long.class, "strapLengthId", false, "ZSTRAPLENGTH");
        public final static a.a.a.g StartingPositionId = new a.a.a.g(5, Long.class, "startingPositionId", false, "ZSTARTINGPOSITION");
    };

    /**
     * This is kept so that every entity this DAO attaches can resolve its strap length and
     * starting position.
     */
    private ForceDaoSession daoSession;


    public ExerciseDao(a.a.a.b.a_2 config, ForceDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Reads the primary key from the cursor row at the given column offset. */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Attaches the entity in the base DAO and gives it the DAO session. */
    protected void attachEntity(Exercise entity) {
        super.a(entity);
        // Without this, getStrapLength and getStartingPosition on entities from this DAO throw the
        // detached-entity exception.
        entity.attachDaoSession(daoSession);
    }

    /** Entity attaching hook of the base DAO. */
    @Override
    protected void a(Object entity) {
        attachEntity((Exercise) entity);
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

    /** Key reading hook of the base DAO. */
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /** Entity reading hook of the base DAO. */
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
}

/*
 * Read-only DAO that builds ExerciseSet entities from cursor rows and attaches the session to each
 * one, so that its lazy entries can resolve.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

/** 
 * DAO for table EXERCISE_SET.
 */
public class ExerciseSetDao extends ReadOnlyDao<ExerciseSet> {

    public static final String TABLENAME = "EXERCISE_SET";

    /**
     * Properties of entity ExerciseSet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
    };

    private ForceDaoSession daoSession;


    public ExerciseSetDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Hands the session to each attached entity; without it getEntries throws a DaoException.
     */
    protected void attachEntity(ExerciseSet entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Column 0 relative to offset is _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public ExerciseSet readEntity(Cursor cursor, int offset) {
        // Only the id column is read; the entries come later from getEntries.
        ExerciseSet entity = new ExerciseSet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

}

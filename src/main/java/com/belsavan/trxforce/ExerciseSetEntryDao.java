package com.belsavan.trxforce;

import android.database.Cursor;

import java.util.List;

/** 
 * DAO for table EXERCISE_SET_ENTRY.
 */
public class ExerciseSetEntryDao extends a.a.a.a_2 {

    public static final String TABLENAME = "EXERCISE_SET_ENTRY";

    /**
     * Properties of entity ExerciseSetEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the offsets in readEntity and the argument order of the
         * ExerciseSetEntry constructor. Columns other than "_id" use Z-prefixed names.
         */
        public final static a.a.a.g Id = new a.a.a.g(0, Long.class, "id", true, "_id");
        public final static a.a.a.g Duration = new a.a.a.g(1, Integer.class, "duration", false, "ZDURATION");
        public final static a.a.a.g EntryNumber = new a.a.a.g(2, Integer.class, "entryNumber", false, "ZENTRYNUMBER");
        public final static a.a.a.g Directions = new a.a.a.g(3, String.class, "directions", false, "ZDIRECTIONS");
        public final static a.a.a.g Units = new a.a.a.g(4, String.class, "units", false, "ZUNITS");
        public final static a.a.a.g ExerciseSetId = new a.a.a.g(5, Long.class, "exerciseSetId", false, "ZEXERCISESET");
        public final static a.a.a.g TimerId = new a.a.a.g(6, Long.class, "timerId", false, "ZTIMER");
        public final static a.a.a.g ExerciseId = new a.a.a.g(7, Long.class, "exerciseId", false, "ZEXERCISE");
    };

    private ForceDaoSession daoSession;


    public ExerciseSetEntryDao(a.a.a.b.a_2 config, ForceDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * The session is set after the superclass step so getTimer and getExercise can resolve.
     */
    protected void attachEntity(ExerciseSetEntry entity) {
        super.a(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    protected void a(Object entity) {
        attachEntity((ExerciseSetEntry) entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Each column is read as null when it is SQL NULL, so nullable numbers never turn into 0.
     */
    public ExerciseSetEntry readEntity(Cursor cursor, int offset) {
        ExerciseSetEntry entity = new ExerciseSetEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // duration
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // entryNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // directions
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // units
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // exerciseSetId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // timerId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // exerciseId
        );
        return entity;
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    /** Internal query to resolve the "entries" to-many relationship of ExerciseSet. */
    public List queryByExerciseSet(Long exerciseSetId) {
        // The query is built only once and cached in entriesQuery. The lock keeps two threads from
        // both building it.
        synchronized (this) {
            if (entriesQuery == null) {
                a.a.a.c.f queryBuilder = d();
                // The ExerciseSetId filter is built with null. The actual exerciseSetId is
                // supplied per call below.
                queryBuilder.a(Properties.ExerciseSetId.a((Object)null), new a.a.a.c.h[0]);
                queryBuilder.a("ZENTRYNUMBER ASC");
                entriesQuery = queryBuilder.a();
            }
        }
        a.a.a.c.e query = entriesQuery.b();
        query.a(0, exerciseSetId);
        return query.c();
    }

    private a.a.a.c.e entriesQuery;

}

/*
 * Read-only DAO for set entries: it maps cursor columns to ExerciseSetEntry objects, attaches the
 * session so their timer and exercise can resolve, and answers the to-many query used by
 * ExerciseSet.getEntries. That query is built once and reused, with the set id bound on each call
 * and rows ordered by entry number.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

import java.util.List;

/** 
 * DAO for table EXERCISE_SET_ENTRY.
 */
public class ExerciseSetEntryDao extends ReadOnlyDao<ExerciseSetEntry> {

    public static final String TABLENAME = "EXERCISE_SET_ENTRY";

    /**
     * Properties of entity ExerciseSetEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals match the cursor offsets read in readEntity, and the last string of
         * each is the table's column name.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Duration = new de.greenrobot.dao.Property(1, Integer.class, "duration", false, "ZDURATION");
        public final static de.greenrobot.dao.Property EntryNumber = new de.greenrobot.dao.Property(2, Integer.class, "entryNumber", false, "ZENTRYNUMBER");
        public final static de.greenrobot.dao.Property Directions = new de.greenrobot.dao.Property(3, String.class, "directions", false, "ZDIRECTIONS");
        public final static de.greenrobot.dao.Property Units = new de.greenrobot.dao.Property(4, String.class, "units", false, "ZUNITS");
        public final static de.greenrobot.dao.Property ExerciseSetId = new de.greenrobot.dao.Property(5, Long.class, "exerciseSetId", false, "ZEXERCISESET");
        public final static de.greenrobot.dao.Property TimerId = new de.greenrobot.dao.Property(6, Long.class, "timerId", false, "ZTIMER");
        public final static de.greenrobot.dao.Property ExerciseId = new de.greenrobot.dao.Property(7, Long.class, "exerciseId", false, "ZEXERCISE");
    };

    private ForceDaoSession daoSession;


    public ExerciseSetEntryDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    protected void attachEntity(ExerciseSetEntry entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads eight columns in Properties order starting at offset; each NULL column becomes a null
     * field.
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

    /** Internal query to resolve the "entries" to-many relationship of ExerciseSet. */
    public List queryByExerciseSet(Long exerciseSetId) {
        // The lock ensures only one shared query is built, even when several threads call at once.
        synchronized (this) {
            if (entriesQuery == null) {
                de.greenrobot.dao.query.QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real set id is bound below on each call.
                queryBuilder.where(Properties.ExerciseSetId.eq(null));
                // Ascending entry number returns the steps in set order.
                queryBuilder.orderRaw("ZENTRYNUMBER ASC");
                entriesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for this thread, so binding the parameter here
        // does not disturb other threads using the shared query.
        de.greenrobot.dao.query.Query query = entriesQuery.forCurrentThread();
        query.setParameter(0, exerciseSetId);
        return query.list();
    }

    /**
     * Built lazily on the first queryByExerciseSet call and guarded by this DAO's lock.
     */
    private de.greenrobot.dao.query.Query entriesQuery;

}

/*
 * Reads MUSCLE_GROUP_EXERCISE link rows into MuscleGroupExercise objects and keeps the
 * ForceDaoSession it was built with. In attachEntity it passes that session on to each entity,
 * which lets the entity's getExercise load its Exercise. readKey and readEntity pass the same
 * cursor offset on to readId and readMuscleGroupExercise.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

public class MuscleGroupExerciseDao extends ReadOnlyDao<MuscleGroupExercise> {

    public static final String TABLENAME = "MUSCLE_GROUP_EXERCISE";

    /**
     * Properties of entity MuscleGroupExercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets read in readMuscleGroupExercise. EXERCISE_ID
         * and MUSCLE_GROUP_ID hold the keys of the linked rows.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property ExerciseId = new de.greenrobot.dao.Property(1, Long.class, "exerciseId", false, "EXERCISE_ID");
        public final static de.greenrobot.dao.Property MuscleGroupId = new de.greenrobot.dao.Property(2, Long.class, "muscleGroupId", false, "MUSCLE_GROUP_ID");
    }

    /**
     * Kept in this class, apart from what the superclass holds, so that attachEntity can hand it
     * to entities.
     */
    private ForceDaoSession daoSession;


    public MuscleGroupExerciseDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Runs the base attach step first and then gives the entity the session. Without the session,
     * the entity's getExercise throws its detached-entity exception.
     */
    protected void attachEntity(MuscleGroupExercise entity) {
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    /**
     * A NULL column stays null, so a row with no exercise link gives a MuscleGroupExercise whose
     * exerciseId is null.
     */
    public MuscleGroupExercise readMuscleGroupExercise(Cursor cursor, int offset) {
        MuscleGroupExercise entity = new MuscleGroupExercise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // exerciseId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // muscleGroupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }
     
    /** @inheritdoc */
    @Override
    public MuscleGroupExercise readEntity(Cursor cursor, int offset) {
        return readMuscleGroupExercise(cursor, offset);
    }
     

}

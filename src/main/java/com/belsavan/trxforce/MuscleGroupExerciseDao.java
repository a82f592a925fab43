package com.belsavan.trxforce;

import android.database.Cursor;

/**
 * Maps MUSCLE_GROUP_EXERCISE rows to MuscleGroupExercise entities. Unlike MuscleGroupDao, it keeps
 * the session so loaded entities can resolve their exercise.
 */
public class MuscleGroupExerciseDao extends a.a.a.a_2 {

    public static final String TABLENAME = "MUSCLE_GROUP_EXERCISE";

    /**
     * Properties of entity MuscleGroupExercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static a.a.a.g Id = new a.a.a.g(0, Long.class, "id", true, "_id");
        public final static a.a.a.g ExerciseId = new a.a.a.g(1, Long.class, "exerciseId", false, "EXERCISE_ID");
        public final static a.a.a.g MuscleGroupId = new a.a.a.g(2, Long.class, "muscleGroupId", false, "MUSCLE_GROUP_ID");
    }

    private ForceDaoSession daoSession;


    public MuscleGroupExerciseDao(a.a.a.b.a_2 config, ForceDaoSession daoSession) {
        super(config, daoSession);
        // Stored so attachEntity can hand it to each entity.
        this.daoSession = daoSession;
    }

    public Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Runs the superclass step first, then gives the entity the session. Without the session,
     * getExercise throws the detached error whenever it needs a lookup.
     */
    protected void attachEntity(MuscleGroupExercise entity) {
        super.a(entity);
        entity.attachDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void a(Object entity) {
        attachEntity((MuscleGroupExercise) entity);
    }

    /**
     * Columns 0 to 2 are id, exerciseId and muscleGroupId, each null when the column is null.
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
    public Object c(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }
     
    /** @inheritdoc */
    @Override
    public Object d(Cursor cursor, int offset) {
        return readMuscleGroupExercise(cursor, offset);
    }
     

}

package com.belsavan.trxforce;

import android.database.sqlite.SQLiteDatabase;

public class ForceDaoMaster extends a.a.a.b_2 {

    public static final int SCHEMA_VERSION = 4;

    /**
     * All thirteen DAO classes must be listed here, because ForceDaoSession reads a config for
     * each and fails if one is absent.
     */
    public ForceDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        a(ProgramDao.class);
        a(WorkoutTypeDao.class);
        a(WorkoutDao.class);
        a(ExerciseSetDao.class);
        a(ExerciseSetEntryDao.class);
        a(TimerDao.class);
        a(ExerciseDao.class);
        a(RepetitionSchemeDao.class);
        a(AgilityConditioningDao.class);
        a(StrapLengthDao.class);
        a(StartingPositionDao.class);
        a(MuscleGroupDao.class);
        a(MuscleGroupExerciseDao.class);
    }

    public ForceDaoSession newSession() {
        return new ForceDaoSession(a_5, a.a.a.a.d.Session, c);
    }

}

/*
 * Sets up greenDAO for the app's thirteen tables. The constructor registers each DAO class with
 * the database and schema version, and newSession creates ForceDaoSession objects from the
 * resulting config map.
 */
package com.belsavan.trxforce;

import android.database.sqlite.SQLiteDatabase;

public class ForceDaoMaster extends de.greenrobot.dao.AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 4;

    public ForceDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call adds a config for its DAO to daoConfigMap. ForceDaoSession
        // looks up every one of these, so a class left out here makes the session constructor
        // fail.
        registerDaoClass(ProgramDao.class);
        registerDaoClass(WorkoutTypeDao.class);
        registerDaoClass(WorkoutDao.class);
        registerDaoClass(ExerciseSetDao.class);
        registerDaoClass(ExerciseSetEntryDao.class);
        registerDaoClass(TimerDao.class);
        registerDaoClass(ExerciseDao.class);
        registerDaoClass(RepetitionSchemeDao.class);
        registerDaoClass(AgilityConditioningDao.class);
        registerDaoClass(StrapLengthDao.class);
        registerDaoClass(StartingPositionDao.class);
        registerDaoClass(MuscleGroupDao.class);
        registerDaoClass(MuscleGroupExerciseDao.class);
    }

    public ForceDaoSession newSession() {
        return new ForceDaoSession(db, de.greenrobot.dao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    public ForceDaoSession newSession(de.greenrobot.dao.identityscope.IdentityScopeType type) {
        return new ForceDaoSession(db, type, daoConfigMap);
    }

}

/*
 * Holds one greenDAO session over the database. The constructor copies each table's config from
 * the master's map, gives each copy the requested identity scope, builds the DAO on it and
 * registers that DAO under its entity class. Because configs are copied per session, two sessions
 * get separate identity scopes for the same table. Callers reach a table through its getter, as
 * ExercisesFragment does with getMuscleGroupDao() and getExerciseDao().
 */
package com.belsavan.trxforce;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class ForceDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each carries the identity scope chosen for this
     * session.
     */
    private final DaoConfig programDaoConfig;
    private final DaoConfig workoutTypeDaoConfig;
    private final DaoConfig workoutDaoConfig;
    private final DaoConfig exerciseSetDaoConfig;
    private final DaoConfig exerciseSetEntryDaoConfig;
    private final DaoConfig timerDaoConfig;
    private final DaoConfig exerciseDaoConfig;
    private final DaoConfig repetitionSchemeDaoConfig;
    private final DaoConfig agilityConditioningDaoConfig;
    private final DaoConfig strapLengthDaoConfig;
    private final DaoConfig startingPositionDaoConfig;
    private final DaoConfig muscleGroupDaoConfig;
    private final DaoConfig muscleGroupExerciseDaoConfig;

    /**
     * One DAO per table, each built on the matching config field above and on this session.
     */
    private final ProgramDao programDao;
    private final WorkoutTypeDao workoutTypeDao;
    private final WorkoutDao workoutDao;
    private final ExerciseSetDao exerciseSetDao;
    private final ExerciseSetEntryDao exerciseSetEntryDao;
    private final TimerDao timerDao;
    private final ExerciseDao exerciseDao;
    private final RepetitionSchemeDao repetitionSchemeDao;
    private final AgilityConditioningDao agilityConditioningDao;
    private final StrapLengthDao strapLengthDao;
    private final StartingPositionDao startingPositionDao;
    private final MuscleGroupDao muscleGroupDao;
    private final MuscleGroupExerciseDao muscleGroupExerciseDao;

    /**
     * daoConfigMap must hold an entry for every DAO class below; a missing key gives null, and the
     * clone() call on it throws NullPointerException. The same type is applied to all thirteen
     * configs.
     */
    public ForceDaoSession(SQLiteDatabase db, IdentityScopeType type, Map daoConfigMap) {
        // AbstractDaoSession keeps the database. The registerDao calls below fill its
        // entity-to-DAO map, which its generic insert, load and delete calls use.
        super(db);

        // The field keeps what clone() returns for the map entry, not the entry itself, and type is
        // applied to that result.
        programDaoConfig = ((DaoConfig) daoConfigMap.get(ProgramDao.class)).clone();
        // With IdentityScopeType.Session, the scope caches entities by key, so repeated loads
        // return the same object within this session. IdentityScopeType.None keeps no such cache.
        programDaoConfig.initIdentityScope(type);

        // The same clone-then-scope step follows for each remaining table. The order among tables
        // does not matter, but each config must be scoped before its DAO is built.
        workoutTypeDaoConfig = ((DaoConfig) daoConfigMap.get(WorkoutTypeDao.class)).clone();
        workoutTypeDaoConfig.initIdentityScope(type);

        workoutDaoConfig = ((DaoConfig) daoConfigMap.get(WorkoutDao.class)).clone();
        workoutDaoConfig.initIdentityScope(type);

        exerciseSetDaoConfig = ((DaoConfig) daoConfigMap.get(ExerciseSetDao.class)).clone();
        exerciseSetDaoConfig.initIdentityScope(type);

        exerciseSetEntryDaoConfig = ((DaoConfig) daoConfigMap.get(ExerciseSetEntryDao.class)).clone();
        exerciseSetEntryDaoConfig.initIdentityScope(type);

        timerDaoConfig = ((DaoConfig) daoConfigMap.get(TimerDao.class)).clone();
        timerDaoConfig.initIdentityScope(type);

        // This config feeds the DAO behind ExercisesFragment's name search.
        exerciseDaoConfig = ((DaoConfig) daoConfigMap.get(ExerciseDao.class)).clone();
        exerciseDaoConfig.initIdentityScope(type);

        repetitionSchemeDaoConfig = ((DaoConfig) daoConfigMap.get(RepetitionSchemeDao.class)).clone();
        repetitionSchemeDaoConfig.initIdentityScope(type);

        agilityConditioningDaoConfig = ((DaoConfig) daoConfigMap.get(AgilityConditioningDao.class)).clone();
        agilityConditioningDaoConfig.initIdentityScope(type);

        strapLengthDaoConfig = ((DaoConfig) daoConfigMap.get(StrapLengthDao.class)).clone();
        strapLengthDaoConfig.initIdentityScope(type);

        startingPositionDaoConfig = ((DaoConfig) daoConfigMap.get(StartingPositionDao.class)).clone();
        startingPositionDaoConfig.initIdentityScope(type);

        muscleGroupDaoConfig = ((DaoConfig) daoConfigMap.get(MuscleGroupDao.class)).clone();
        muscleGroupDaoConfig.initIdentityScope(type);

        muscleGroupExerciseDaoConfig = ((DaoConfig) daoConfigMap.get(MuscleGroupExerciseDao.class)).clone();
        // Last config; all thirteen are now scoped.
        muscleGroupExerciseDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO reads the scope
        // from its config when it is constructed. Each DAO also gets this session.
        programDao = new ProgramDao(programDaoConfig, this);
        workoutTypeDao = new WorkoutTypeDao(workoutTypeDaoConfig, this);
        workoutDao = new WorkoutDao(workoutDaoConfig, this);
        exerciseSetDao = new ExerciseSetDao(exerciseSetDaoConfig, this);
        exerciseSetEntryDao = new ExerciseSetEntryDao(exerciseSetEntryDaoConfig, this);
        timerDao = new TimerDao(timerDaoConfig, this);
        exerciseDao = new ExerciseDao(exerciseDaoConfig, this);
        repetitionSchemeDao = new RepetitionSchemeDao(repetitionSchemeDaoConfig, this);
        agilityConditioningDao = new AgilityConditioningDao(agilityConditioningDaoConfig, this);
        strapLengthDao = new StrapLengthDao(strapLengthDaoConfig, this);
        startingPositionDao = new StartingPositionDao(startingPositionDaoConfig, this);
        muscleGroupDao = new MuscleGroupDao(muscleGroupDaoConfig, this);
        // All thirteen DAOs now exist, so registration can refer to each one.
        muscleGroupExerciseDao = new MuscleGroupExerciseDao(muscleGroupExerciseDaoConfig, this);

        // Each entity class goes to registerDao() with its own DAO. A new table needs a config field, a DAO
        // field, a line here, a getter and a matching entry in ForceDaoMaster.
        registerDao(Program.class, programDao);
        // The Class key must be the entity the DAO handles, because generic session calls pick the
        // DAO by the object's class.
        registerDao(WorkoutType.class, workoutTypeDao);
        registerDao(Workout.class, workoutDao);
        registerDao(ExerciseSet.class, exerciseSetDao);
        registerDao(ExerciseSetEntry.class, exerciseSetEntryDao);
        registerDao(Timer.class, timerDao);
        registerDao(Exercise.class, exerciseDao);
        registerDao(RepetitionScheme.class, repetitionSchemeDao);
        registerDao(AgilityConditioning.class, agilityConditioningDao);
        registerDao(StrapLength.class, strapLengthDao);
        registerDao(StartingPosition.class, startingPositionDao);
        registerDao(MuscleGroup.class, muscleGroupDao);
        registerDao(MuscleGroupExercise.class, muscleGroupExerciseDao);
    }

    /**
     * Getters return the same DAO instance for the whole life of the session and do no other work.
     */
    public WorkoutTypeDao getWorkoutTypeDao() {
        return workoutTypeDao;
    }

    public WorkoutDao getWorkoutDao() {
        return workoutDao;
    }

    public ExerciseSetDao getExerciseSetDao() {
        return exerciseSetDao;
    }

    public ExerciseSetEntryDao getExerciseSetEntryDao() {
        return exerciseSetEntryDao;
    }

    public TimerDao getTimerDao() {
        return timerDao;
    }

    /**
     * Used by the exercise name search in ExercisesFragment.
     */
    public ExerciseDao getExerciseDao() {
        return exerciseDao;
    }

    public RepetitionSchemeDao getRepetitionSchemeDao() {
        return repetitionSchemeDao;
    }

    public AgilityConditioningDao getAgilityConditioningDao() {
        return agilityConditioningDao;
    }

    public StrapLengthDao getStrapLengthDao() {
        return strapLengthDao;
    }

    public StartingPositionDao getStartingPositionDao() {
        return startingPositionDao;
    }

    /**
     * Used by ExercisesFragment to list groups ordered by DisplayOrder.
     */
    public MuscleGroupDao getMuscleGroupDao() {
        return muscleGroupDao;
    }

    /**
     * Queried raw by ExercisesFragment, with a join on EXERCISE, to list a group's exercises.
     */
    public MuscleGroupExerciseDao getMuscleGroupExerciseDao() {
        return muscleGroupExerciseDao;
    }

}

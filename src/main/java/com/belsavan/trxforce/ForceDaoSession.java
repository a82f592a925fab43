package com.belsavan.trxforce;

import a.a.a.a.d;
import a.a.a.b.a_2;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * One DAO per entity table, each built from its own config looked up in the map ForceDaoMaster
 * passes in.
 */
public class ForceDaoSession extends c_2 {

    private final a_2 programDaoConfig;
    private final a_2 workoutTypeDaoConfig;
    private final a_2 workoutDaoConfig;
    private final a_2 exerciseSetDaoConfig;
    private final a_2 exerciseSetEntryDaoConfig;
    private final a_2 timerDaoConfig;
    private final a_2 exerciseDaoConfig;
    private final a_2 repetitionSchemeDaoConfig;
    private final a_2 agilityConditioningDaoConfig;
    private final a_2 strapLengthDaoConfig;
    private final a_2 startingPositionDaoConfig;
    private final a_2 muscleGroupDaoConfig;
    private final a_2 muscleGroupExerciseDaoConfig;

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
     * a() call on it throws NullPointerException. The same type is applied to all thirteen
     * configs.
     */
    public ForceDaoSession(SQLiteDatabase db, d type, Map daoConfigMap) {
        super(db);

        // The field keeps what a() returns for the map entry, not the entry itself, and type is
        // applied to that result.
        programDaoConfig = ((a_2) daoConfigMap.get(ProgramDao.class)).a();
        programDaoConfig.a(type);

        workoutTypeDaoConfig = ((a_2) daoConfigMap.get(WorkoutTypeDao.class)).a();
        workoutTypeDaoConfig.a(type);

        workoutDaoConfig = ((a_2) daoConfigMap.get(WorkoutDao.class)).a();
        workoutDaoConfig.a(type);

        exerciseSetDaoConfig = ((a_2) daoConfigMap.get(ExerciseSetDao.class)).a();
        exerciseSetDaoConfig.a(type);

        exerciseSetEntryDaoConfig = ((a_2) daoConfigMap.get(ExerciseSetEntryDao.class)).a();
        exerciseSetEntryDaoConfig.a(type);

        timerDaoConfig = ((a_2) daoConfigMap.get(TimerDao.class)).a();
        timerDaoConfig.a(type);

        exerciseDaoConfig = ((a_2) daoConfigMap.get(ExerciseDao.class)).a();
        exerciseDaoConfig.a(type);

        repetitionSchemeDaoConfig = ((a_2) daoConfigMap.get(RepetitionSchemeDao.class)).a();
        repetitionSchemeDaoConfig.a(type);

        agilityConditioningDaoConfig = ((a_2) daoConfigMap.get(AgilityConditioningDao.class)).a();
        agilityConditioningDaoConfig.a(type);

        strapLengthDaoConfig = ((a_2) daoConfigMap.get(StrapLengthDao.class)).a();
        strapLengthDaoConfig.a(type);

        startingPositionDaoConfig = ((a_2) daoConfigMap.get(StartingPositionDao.class)).a();
        startingPositionDaoConfig.a(type);

        muscleGroupDaoConfig = ((a_2) daoConfigMap.get(MuscleGroupDao.class)).a();
        muscleGroupDaoConfig.a(type);

        muscleGroupExerciseDaoConfig = ((a_2) daoConfigMap.get(MuscleGroupExerciseDao.class)).a();
        muscleGroupExerciseDaoConfig.a(type);

        // DAOs are built only after every config is set. Each receives this session before later
        // DAO fields are assigned, so a DAO constructor must not read other DAOs from it.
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
        muscleGroupExerciseDao = new MuscleGroupExerciseDao(muscleGroupExerciseDaoConfig, this);

        // Each entity class goes to a() with its own DAO. A new table needs a config field, a DAO
        // field, a line here, a getter and a matching entry in ForceDaoMaster.
        a(Program.class, programDao);
        a(WorkoutType.class, workoutTypeDao);
        a(Workout.class, workoutDao);
        a(ExerciseSet.class, exerciseSetDao);
        a(ExerciseSetEntry.class, exerciseSetEntryDao);
        a(Timer.class, timerDao);
        a(Exercise.class, exerciseDao);
        a(RepetitionScheme.class, repetitionSchemeDao);
        a(AgilityConditioning.class, agilityConditioningDao);
        a(StrapLength.class, strapLengthDao);
        a(StartingPosition.class, startingPositionDao);
        a(MuscleGroup.class, muscleGroupDao);
        a(MuscleGroupExercise.class, muscleGroupExerciseDao);
    }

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

    public MuscleGroupDao getMuscleGroupDao() {
        return muscleGroupDao;
    }

    public MuscleGroupExerciseDao getMuscleGroupExerciseDao() {
        return muscleGroupExerciseDao;
    }

}

/*
 * Holds one row of the WORKOUT table as boxed fields, filled by the full constructor, and resolves
 * its foreign-key ids into related entities on demand through an attached ForceDaoSession. Each
 * relation getter compares the id it holds with the key its cached value was loaded for. It
 * reloads from the session's DAO only when they differ, and throws if no session is attached.
 * Completion state is not stored on the entity but read and written through ForceApplication. The
 * static helpers return SQL WHERE fragments that select the workouts belonging to a program by its
 * code.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table WORKOUT.
 */
public class Workout {

    private Long workoutId;
    private Integer dayOfWeek;
    private Integer duration;
    private Integer intensity;
    private Integer phase;
    private Integer week;
    /**
     * Filled from the column that WorkoutDao calls Ac (ZAC).
     */
    private Integer acLevel;
    /**
     * These ids are foreign keys; the getters below turn them into entities.
     */
    private Long repetitionSchemeId;
    private Long agilityConditioningId;
    private Long mobilitySetId;
    private Long set1Id;
    private Long set2Id;
    private Long set3Id;
    private Long workoutTypeId;
    private Long programId;

    /** Used to resolve relations */
    private transient ForceDaoSession daoSession;

    /**
     * Set together with daoSession by attachSession.
     */
    private transient WorkoutDao workoutDao;

    /**
     * Each Cache/Key pair records a loaded entity and the id it was loaded for; a null key means
     * nothing has been loaded yet.
     */
    private RepetitionScheme repetitionSchemeCache;
    private Long repetitionSchemeKey;
    private AgilityConditioning agilityConditioningCache;
    private Long agilityConditioningKey;
    private ExerciseSet mobilitySetCache;
    private Long mobilitySetKey;
    private ExerciseSet set1Cache;
    private Long set1Key;
    private ExerciseSet set2Cache;
    private Long set2Key;
    private ExerciseSet set3Cache;
    private Long set3Key;
    private WorkoutType workoutTypeCache;
    private Long workoutTypeKey;


    
    /**
     * Indexed directly by the repetition scheme's id in getMovementCode, so only ids 0 to 9 are
     * valid. The first and last entries are equal.
     */
    private String movementCodes[] = new String[] {
        "m123ac",
        "m112233ac",
        "m123123ac",
        "m123",
        "m112233",
        "m123123",
        "mp",
        "mr123",
        "mr",
        "m123ac"
    };

    public Workout() {
    }

    public Workout(Long workoutId, Integer dayOfWeek, Integer duration, Integer intensity, Integer phase, Integer week, Integer acLevel, Long repetitionSchemeId, Long agilityConditioningId, Long mobilitySetId, Long set1Id, Long set2Id, Long set3Id, Long workoutTypeId, Long programId) {
        this.workoutId = workoutId;
        this.dayOfWeek = dayOfWeek;
        this.duration = duration;
        this.intensity = intensity;
        this.phase = phase;
        this.week = week;
        this.acLevel = acLevel;
        this.repetitionSchemeId = repetitionSchemeId;
        this.agilityConditioningId = agilityConditioningId;
        this.mobilitySetId = mobilitySetId;
        this.set1Id = set1Id;
        this.set2Id = set2Id;
        this.set3Id = set3Id;
        this.workoutTypeId = workoutTypeId;
        this.programId = programId;
    }

    /**
     * Gives "ZPROGRAM IN (SELECT _id FROM PROGRAM WHERE <program code column> = 'tcp')", so it
     * matches workouts whose program row has the code tcp.
     */
    public static String tcpWhereClause() {
        return WorkoutDao.Properties.ProgramId.columnName + " IN (SELECT _id FROM PROGRAM WHERE " + ProgramDao.Properties.ProgramId.columnName + " = 'tcp')";
    }

    public static String pullupWhereClause() {
        return WorkoutDao.Properties.ProgramId.columnName + " IN (SELECT _id FROM PROGRAM WHERE " + ProgramDao.Properties.ProgramId.columnName + " = 'pullup')";
    }

    public Long getWorkoutId() {
        return this.workoutId;
    }

    /** Called by WorkoutDao when the entity is attached. */
    public void attachSession(ForceDaoSession daoSession) { 
        this.daoSession = daoSession;
        // A null session clears both references; after that, any getter that needs a load throws
        // DaoException.
        this.workoutDao = (daoSession != null ? daoSession.getWorkoutDao() : null);
    }

    /**
     * Completion is stored by the application object, not on this entity or its table.
     */
    public void saveWorkout(boolean completed) {
        ForceApplication.getInstance().setWorkoutCompleted(this, completed);
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getIntensity() {
        return intensity;
    }

    public Integer getPhase() {
        return phase;
    }

    public Integer getWeek() {
        return week;
    }

    /** To-one relationship, resolved on first access. */
    public ExerciseSet getMobilitySet() {
        Long __key = this.mobilitySetId;
        // Loads when nothing is cached or when the id has changed since the last load. If the id
        // is null, the stored key stays null, so every call repeats the load.
        if (mobilitySetKey == null || !mobilitySetKey.equals(__key)) {
            if (daoSession == null) {
                // Thrown only when a load is needed; a value already cached for the current id is
                // still returned after detaching.
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            } 
            ExerciseSet mobilitySetNew = daoSession.getExerciseSetDao().load(__key);
            // The load runs outside the lock; only the paired assignment is synchronized, so cache
            // and key always change together.
            synchronized (this) {
                mobilitySetCache = mobilitySetNew;
                mobilitySetKey = __key;
            }
        }
        return mobilitySetCache;
    }

    /** To-one relationship, resolved on first access. */
    public ExerciseSet getSet1() {
        // Same lazy pattern as getMobilitySet, keyed on set1Id.
        Long __key = this.set1Id;
        if (set1Key == null || !set1Key.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            } 
            ExerciseSet set1New = daoSession.getExerciseSetDao().load(__key);
            synchronized (this) {
                set1Cache = set1New;
                set1Key = __key;
            }
        }
        return set1Cache;
    }

    /** To-one relationship, resolved on first access. */
    public ExerciseSet getSet2() {
        // Same lazy pattern, keyed on set2Id.
        Long __key = this.set2Id;
        if (set2Key == null || !set2Key.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            } 
            ExerciseSet set2New = daoSession.getExerciseSetDao().load(__key);
            synchronized (this) {
                set2Cache = set2New;
                set2Key = __key;
            }
        }
        return set2Cache;
    }

    /** To-one relationship, resolved on first access. */
    public ExerciseSet getSet3() {
        // Same lazy pattern, keyed on set3Id.
        Long __key = this.set3Id;
        if (set3Key == null || !set3Key.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            } 
            ExerciseSet set3New = daoSession.getExerciseSetDao().load(__key);
            synchronized (this) {
                set3Cache = set3New;
                set3Key = __key;
            }
        }
        return set3Cache;
    }

    /** To-one relationship, resolved on first access. */
    public WorkoutType getWorkoutType() {
        // Same lazy pattern, keyed on workoutTypeId.
        Long __key = this.workoutTypeId;
        if (workoutTypeKey == null || !workoutTypeKey.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            } 
            WorkoutType workoutTypeNew = (WorkoutType)daoSession.getWorkoutTypeDao().load(__key);
            synchronized (this) {
                workoutTypeCache = workoutTypeNew;
                workoutTypeKey = __key;
            }
        }
        return workoutTypeCache;
    }

    /** To-one relationship, resolved on first access. */
    public RepetitionScheme getRepetitionScheme() {
        // Same lazy pattern, keyed on repetitionSchemeId; getMovementCode relies on it.
        Long __key = this.repetitionSchemeId;
        if (repetitionSchemeKey == null || !repetitionSchemeKey.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            } 
            RepetitionScheme repetitionSchemeNew = (RepetitionScheme)daoSession.getRepetitionSchemeDao().load(__key);
            synchronized (this) {
                repetitionSchemeCache = repetitionSchemeNew;
                repetitionSchemeKey = __key;
            }
        }
        return repetitionSchemeCache;
    }

    /** To-one relationship, resolved on first access. */
    public AgilityConditioning getAgilityConditioning() {
        // Same lazy pattern, keyed on agilityConditioningId.
        Long __key = this.agilityConditioningId;
        if (agilityConditioningKey == null || !agilityConditioningKey.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            } 
            AgilityConditioning agilityConditioningNew = daoSession.getAgilityConditioningDao().load(__key);
            synchronized (this) {
                agilityConditioningCache = agilityConditioningNew;
                agilityConditioningKey = __key;
            }
        }
        return agilityConditioningCache;
    }


    public String getMovementCode() {
        // For example, a scheme with id 4 yields movementCodes[4]. An id above 9 throws
        // ArrayIndexOutOfBoundsException, and a missing scheme throws NullPointerException.
        return movementCodes[ this.getRepetitionScheme().getId().intValue() ];
    }

    public boolean isCompleted() {
        // Read through the application object, which saveWorkout also writes through.
        return ForceApplication.getInstance().isWorkoutCompleted(this);
    }
}

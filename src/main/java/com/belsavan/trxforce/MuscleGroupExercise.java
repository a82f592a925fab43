/*
 * Entity that links an exercise to a muscle group by id and loads its Exercise lazily.
 * attachDaoSession must run before getExercise, because getExercise throws when it has no session
 * to load from.
 */
package com.belsavan.trxforce;

public class MuscleGroupExercise {

    private Long id;
    private Long exerciseId;
    private Long muscleGroupId;

    /** Used to resolve relations */
    private transient ForceDaoSession daoSession;

    private transient MuscleGroupExerciseDao dao;

    /**
     * Holds the cached Exercise and the exerciseId it was loaded for; getExercise compares that
     * key to tell whether the cache is stale.
     */
    private Exercise exercise;
    private Long exerciseKey;


    public MuscleGroupExercise() {
    }

    public MuscleGroupExercise(Long id, Long exerciseId, Long muscleGroupId) {
        this.id = id;
        this.exerciseId = exerciseId;
        this.muscleGroupId = muscleGroupId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachDaoSession(ForceDaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getMuscleGroupExerciseDao() : null;
    }


    /** To-one relationship, resolved on first access. */
    public Exercise getExercise() {
        Long __key = this.exerciseId;
        // Loads again when nothing is cached or exerciseId has changed since the last load. With a
        // null exerciseId the key never matches, so the load repeats on every call.
        if (exerciseKey == null || !exerciseKey.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            }
            ExerciseDao targetDao = daoSession.getExerciseDao();
            Exercise exerciseNew = targetDao.load(__key);
            // Sets the object and its key together under the entity's lock, so another thread
            // never sees one updated without the other.
            synchronized (this) {
                exercise = exerciseNew;
                exerciseKey = __key;
            }
        }
        return exercise;
    }

}

/*
 * Entity for one step in an exercise set, holding its duration, order number, directions, units
 * and the ids of its set, timer and exercise. The timer and exercise are loaded lazily through the
 * attached session and cached together with the key they were loaded for. getLabel picks the text
 * shown for the step.
 */
package com.belsavan.trxforce;

/** Entity mapped to table EXERCISE_SET_ENTRY. */
public class ExerciseSetEntry {

    private Long id;
    private Integer duration;
    private Integer entryNumber;
    private String directions;
    private String units;
    private Long exerciseSetId;
    private Long timerId;
    private Long exerciseId;
    /**
     * Key the cached timer and exercise were loaded for; a mismatch with the current id forces a
     * reload.
     */
    private Long timer__resolvedKey;
    private Long exercise__resolvedKey;

    private transient ForceDaoSession daoSession;
    private transient ExerciseSetEntryDao myDao;

    private Timer timer;
    private Exercise exercise;

    public ExerciseSetEntry() {
    }

    public ExerciseSetEntry(Long id, Integer duration, Integer entryNumber, String directions, String units, Long exerciseSetId, Long timerId, Long exerciseId) {
        this.id = id;
        this.duration = duration;
        this.entryNumber = entryNumber;
        this.directions = directions;
        this.units = units;
        this.exerciseSetId = exerciseSetId;
        this.timerId = timerId;
        this.exerciseId = exerciseId;
    }

    public Long getExerciseId() {
        return exerciseId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(ForceDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getExerciseSetEntryDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Timer getTimer() {
        Long __key = this.timerId;
        // Reloads when nothing has been resolved yet or timerId has changed since; a null timerId
        // leaves the resolved key null, so the lookup runs again on every call.
        if (timer__resolvedKey == null || !timer__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            }
            TimerDao targetDao = daoSession.getTimerDao();
            Timer timerNew = targetDao.load(__key);
            synchronized (this) {
                timer = timerNew;
            	timer__resolvedKey = __key;
            }
        }
        return timer;
    }

    /** To-one relationship, resolved on first access. */
    public Exercise getExercise() {
        Long __key = this.exerciseId;
        if (exercise__resolvedKey == null || !exercise__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            }
            ExerciseDao targetDao = daoSession.getExerciseDao();
            Exercise exerciseNew = targetDao.load(__key);
            synchronized (this) {
                exercise = exerciseNew;
            	exercise__resolvedKey = __key;
            }
        }
        return exercise;
    }

    /**
     * Directions win over the timer name, which wins over a formatted amount: with no directions
     * or timer, duration 30 and units "sec" give "30 sec". Reaching the timer check needs an
     * attached session.
     */
    public String getLabel(){
        if (directions != null) {
            return this.directions;
        } else if (this.getTimer() != null) {
            return this.getTimer().getName();
        }
        return String.format("%d %s", duration, units);
    }

}

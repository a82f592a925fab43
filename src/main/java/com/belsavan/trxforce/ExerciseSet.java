/*
 * Entity for one exercise set, holding only its id and lazily loading its ordered entries through
 * the DAO session set when the entity is attached.
 */
package com.belsavan.trxforce;

import java.util.List;

/** Entity mapped to table EXERCISE_SET. */
public class ExerciseSet {

    private Long id;
    private List entries;
    private transient ForceDaoSession daoSession;
    private transient ExerciseSetDao myDao;

    public ExerciseSet() {
    }

    public ExerciseSet(Long id) {
        this.id = id;
    }

    /** To-many relationship, resolved on first access. */
    public List getEntries() {
        // Loaded on the first call and cached after that; without an attached session the call
        // throws a DaoException.
        if (entries == null) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            }
            List entriesNew = daoSession.getExerciseSetEntryDao().queryByExerciseSet(id);
            // If two threads load at once, the lock keeps whichever list was stored first, so
            // every caller gets the same list.
            synchronized (this) {
                if(entries == null) {
                    entries = entriesNew;
                }
            }
        }
        return entries;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(ForceDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getExerciseSetDao() : null;
    }

}

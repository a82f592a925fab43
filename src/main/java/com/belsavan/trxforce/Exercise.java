package com.belsavan.trxforce;

/**
 * Entity mapped to table EXERCISE.
 */
public class Exercise {

    private Long id;
    private Integer numberOfLevels;
    private String name;
    private String videoFilename;
    private Long strapLengthId;
    private Long startingPositionId;

    /** Used to resolve relations */
    private transient ForceDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ExerciseDao dao;

    private StrapLength strapLength;
    private Long strapLength__resolvedKey;

    private StartingPosition startingPosition;
    private Long startingPosition__resolvedKey;

    public Exercise() {
    }

    public Exercise(Long id, Integer numberOfLevels, String name, String videoFilename, Long strapLengthId, Long startingPositionId) {
        this.id = id;
        this.numberOfLevels = numberOfLevels;
        this.name = name;
        this.videoFilename = videoFilename;
        this.strapLengthId = strapLengthId;
        this.startingPositionId = startingPositionId;
    }
    
    /** 
     * Returns the TRX_ name for the exercise, with the level appended
     * for exercises that have more than one level.
     */
    public String getTrxNameForLevel(int level) {

    	String trxName;
    	
		// A null numberOfLevels throws NullPointerException here. With videoFilename "ROW", one
		// level gives "TRX_ROW" (level is ignored), while level 2 of several gives "TRX_ROW_L_2".
		if (this.getNumberOfLevels().intValue() == 1) {
			// single level - no level suffix
			if (this.videoFilename != null) {
				trxName = this.videoFilename;
			} else {
				// This needs a non-null name, because getNameKey calls methods on it.
				trxName = this.getNameKey();
			}
  			trxName = "TRX_" + trxName;
		}  else {
			if (this.videoFilename != null) {
				// has a real filename, append the level
				trxName = this.videoFilename + "_L_" + level;
			} else {
				// has no real filename, append the level to the name key
				trxName = this.getNameKey() + "_L_" + level;
			}
			trxName = "TRX_" + trxName;
		}
		
		return trxName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachDaoSession(ForceDaoSession newDaoSession) {
        this.daoSession = newDaoSession;
        // A null session also clears the DAO, leaving the entity detached.
        dao = newDaoSession != null ? newDaoSession.getExerciseDao() : null;
    }

    public Long getId() {
        return id;
    }

    public Integer getNumberOfLevels() {
        return numberOfLevels;
    }

    public String getName() {
        return name;
    }

    /** To-one relationship, resolved on first access. */
    public StrapLength getStrapLength() {
        Long __key = this.strapLengthId;
        // The cached entity is reused only while strapLengthId equals the key it was loaded for,
        // so changing the id reloads it. A null id never counts as resolved and is looked up on
        // every call.
        if (strapLength__resolvedKey == null || !strapLength__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            }
            StrapLengthDao targetDao = daoSession.getStrapLengthDao();
            StrapLength strapLengthNew = targetDao.load(__key);
            // The lookup runs outside the lock; the lock only keeps the value and its key in step.
            synchronized (this) {
                strapLength = strapLengthNew;
            	strapLength__resolvedKey = __key;
            }
        }
        return strapLength;
    }

    /** To-one relationship, resolved on first access. */
    public StartingPosition getStartingPosition() {
        Long __key = this.startingPositionId;
        // This follows the same rules as getStrapLength: it reloads when the id changes, re-looks
        // up a null id on each call, and throws when detached.
        if (startingPosition__resolvedKey == null || !startingPosition__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            }
            StartingPositionDao targetDao = daoSession.getStartingPositionDao();
            StartingPosition startingPositionNew = targetDao.load(__key);
            synchronized (this) {
                startingPosition = startingPositionNew;
            	startingPosition__resolvedKey = __key;
            }
        }
        return startingPosition;
    }
    
    /** Returns the name in upper case with parentheses removed and hyphens and
     * whitespace replaced by underscores. */
    public String getNameKey() {
    	// Hyphens become spaces before whitespace becomes underscores. For example, "Push-Up
    	// (Wide)" gives "PUSH_UP_WIDE". A null name throws.
    	return this.name.replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\-", " ").replaceAll("\\s", "_").toUpperCase();
    }

}

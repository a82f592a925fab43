/*
 * Maps rows of the WORKOUT table to Workout objects for the ReadOnlyDao base class. Properties
 * gives each column its ordinal, field name and column name. readWorkout reads the cursor at
 * offset + ordinal in the same order as the Workout constructor's arguments, keeping SQL NULLs as
 * null. attachEntity is overridden so every entity the base class attaches also receives this
 * DAO's session, which its lazy relation getters need.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

/** 
 * DAO for table WORKOUT.
*/
public class WorkoutDao extends ReadOnlyDao<Workout> {

    public static final String TABLENAME = "WORKOUT";

    /**
     * Properties of entity Workout.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals must match the argument positions used in readWorkout; ordinal 0 is the _id
         * primary key.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property DayOfWeek = new de.greenrobot.dao.Property(1, Integer.class, "dayOfWeek", false, "ZDAYOFWEEK");
        public final static de.greenrobot.dao.Property Duration = new de.greenrobot.dao.Property(2, Integer.class, "duration", false, "ZDURATION");
        public final static de.greenrobot.dao.Property Intensity = new de.greenrobot.dao.Property(3, Integer.class, "intensity", false, "ZINTENSITY");
        public final static de.greenrobot.dao.Property Phase = new de.greenrobot.dao.Property(4, Integer.class, "phase", false, "ZPHASE");
        public final static de.greenrobot.dao.Property Week = new de.greenrobot.dao.Property(5, Integer.class, "week", false, "ZWEEK");
        /**
         * The property is named Ac, but it fills the entity's acLevel field.
         */
        public final static de.greenrobot.dao.Property Ac = new de.greenrobot.dao.Property(6, Integer.class, "ac", false, "ZAC");
        public final static de.greenrobot.dao.Property RepetitionSchemeId = new de.greenrobot.dao.Property(7, Long.class, "repetitionSchemeId", false, "ZREPETITIONSCHEME");
        public final static de.greenrobot.dao.Property AgilityConditioningId = new de.greenrobot.dao.Property(8, Long.class, "agilityConditioningId", false, "ZAGILITYCONDITIONING");
        public final static de.greenrobot.dao.Property MobilitySetId = new de.greenrobot.dao.Property(9, Long.class, "mobilitySetId", false, "ZMOBILITYSET");
        public final static de.greenrobot.dao.Property Set1Id = new de.greenrobot.dao.Property(10, Long.class, "set1Id", false, "ZSET1");
        public final static de.greenrobot.dao.Property Set2Id = new de.greenrobot.dao.Property(11, Long.class, "set2Id", false, "ZSET2");
        public final static de.greenrobot.dao.Property Set3Id = new de.greenrobot.dao.Property(12, Long.class, "set3Id", false, "ZSET3");
        public final static de.greenrobot.dao.Property WorkoutTypeId = new de.greenrobot.dao.Property(13, Long.class, "workoutTypeId", false, "ZWORKOUTTYPE");
        /**
         * Workout's where-clause helpers build their SQL from this ZPROGRAM column name.
         */
        public final static de.greenrobot.dao.Property ProgramId = new de.greenrobot.dao.Property(14, Long.class, "programId", false, "ZPROGRAM");
    };

    /**
     * Kept so attachWorkout can hand the session to each entity.
     */
    private ForceDaoSession daoSession;

    public WorkoutDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public Long readLongKey(Cursor cursor, int offset) {
        // The key is the _id column at offset + 0; NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected void attachWorkout(Workout entity) {
        // The base class attaches first, then the entity receives the session, so it can resolve
        // relations.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /**
     * Sends the base class's attach calls through attachWorkout, so no entity misses its session.
     */
    @Override
    protected void attachEntity(Workout entity) {
        attachWorkout(entity);
    }

    public Workout readWorkout(Cursor cursor, int offset) {
        // With offset 0, cursor columns 0..14 are read; a larger offset shifts every read by the
        // same amount.
        Workout entity = new Workout( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // dayOfWeek
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // duration
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // intensity
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // phase
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // week
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // acLevel
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // repetitionSchemeId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // agilityConditioningId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // mobilitySetId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // set1Id
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // set2Id
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // set3Id
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // workoutTypeId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // programId
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Shares the key logic with readLongKey.
        return readLongKey(cursor, offset);
    }

    @Override
    public Workout readEntity(Cursor cursor, int offset) {
        // The base class gets its entities through readWorkout.
        return readWorkout(cursor, offset);
    }
}

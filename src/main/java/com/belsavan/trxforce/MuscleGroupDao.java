/*
 * Maps rows of the MUSCLE_GROUP table to MuscleGroup objects for a read-only DAO. The ordinal of
 * each column in Properties matches the cursor offset that readMuscleGroup reads it from. readKey
 * and readEntity pass the caller's offset on to readId and readMuscleGroup.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

public class MuscleGroupDao extends ReadOnlyDao<MuscleGroup> {

    public static final String TABLENAME = "MUSCLE_GROUP";

    /**
     * Properties of entity MuscleGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column. The ordinals of these four
         * properties must stay in line with the offsets read in readMuscleGroup.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property DisplayOrder = new de.greenrobot.dao.Property(1, Integer.class, "displayOrder", false, "ZDISPLAYORDER");
        public final static de.greenrobot.dao.Property GroupTag = new de.greenrobot.dao.Property(2, Integer.class, "groupTag", false, "ZGROUPTAG");
        public final static de.greenrobot.dao.Property GroupName = new de.greenrobot.dao.Property(3, String.class, "groupName", false, "ZGROUPNAME");
    }


    public MuscleGroupDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a MuscleGroup from four consecutive columns starting at offset, and each SQL NULL
     * becomes a Java null rather than 0 or an empty string. For example, with offset 2 the id
     * comes from column 2 and groupName from column 5.
     */
    public MuscleGroup readMuscleGroup(Cursor cursor, int offset) {
        MuscleGroup entity = new MuscleGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // displayOrder
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // groupTag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // groupName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }
     
    /** @inheritdoc */
    @Override
    public MuscleGroup readEntity(Cursor cursor, int offset) {
        return readMuscleGroup(cursor, offset);
    }
     

}

package com.belsavan.trxforce;

import android.database.Cursor;

/** DAO for table AGILITY_CONDITIONING. */
public class AgilityConditioningDao extends ReadOnlyDao<AgilityConditioning> {

    public static final String TABLENAME = "AGILITY_CONDITIONING";

    /**
     * Properties of entity AgilityConditioning.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each entry matches the column offset read in readEntity. If the
         * order changes here, the reads there must change too.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property DisplayOrder = new de.greenrobot.dao.Property(1, Integer.class, "displayOrder", false, "ZDISPLAYORDER");
        public final static de.greenrobot.dao.Property DiagramName = new de.greenrobot.dao.Property(2, String.class, "diagramName", false, "ZDIAGRAMNAME");
        public final static de.greenrobot.dao.Property Execute = new de.greenrobot.dao.Property(3, String.class, "execute", false, "ZEXECUTE");
        public final static de.greenrobot.dao.Property Instructions = new de.greenrobot.dao.Property(4, String.class, "instructions", false, "ZINSTRUCTIONS");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(5, String.class, "name", false, "ZNAME");
        public final static de.greenrobot.dao.Property Setup = new de.greenrobot.dao.Property(6, String.class, "setup", false, "ZSETUP");
    };


    public AgilityConditioningDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Reads the primary key from the cursor row at the given column offset. */
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL key becomes null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        
    /** Builds an entity from the cursor row at the given column offset. */
    public AgilityConditioning readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the property's ordinal, so this entity's columns can
        // follow other columns in one row. For example, offset 3 reads name from column 8. Each
        // NULL column becomes a null field.
        AgilityConditioning entity = new AgilityConditioning( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // displayOrder
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // diagramName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // execute
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // instructions
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // setup
        );
        return entity;
    }

}

/*
 * Reads REPETITION_SCHEME rows into RepetitionScheme objects through the ReadOnlyDao base.
 * Properties declares the column order, and readKey and readEntity follow that order relative to
 * the cursor offset. A NULL column becomes a null field.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

public class RepetitionSchemeDao extends ReadOnlyDao<RepetitionScheme> {

    public static final String TABLENAME = "REPETITION_SCHEME";

    public static class Properties {
        /**
         * Each Property ordinal equals the column's position after the offset used in readEntity,
         * and the Z-prefixed names are the actual table columns.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property SchemeTag = new de.greenrobot.dao.Property(1, Integer.class, "schemeTag", false, "ZSCHEMETAG");
        public final static de.greenrobot.dao.Property SchemeDescription = new de.greenrobot.dao.Property(2, String.class, "schemeDescription", false, "ZSCHEMEDESCRIPTION");
    };


    public RepetitionSchemeDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset; a NULL id yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public RepetitionScheme readEntity(Cursor cursor, int offset) {
        // With offset 4, the id is read from column 4, schemeTag from column 5 and
        // schemeDescription from column 6.
        RepetitionScheme entity = new RepetitionScheme(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // schemeTag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // schemeDescription
        );
        return entity;
    }

}

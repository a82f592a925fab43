/*
 * Reads STARTING_POSITION rows into StartingPosition objects through the ReadOnlyDao base.
 * Properties fixes the column order, and readKey and readEntity read that order starting at the
 * cursor offset. A NULL column maps to a null field.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

public class StartingPositionDao extends ReadOnlyDao<StartingPosition> {

    public static final String TABLENAME = "STARTING_POSITION";

    public static class Properties {
        /**
         * The Property ordinals 0 to 2 match the offsets added in readEntity, and the Z-prefixed
         * names are the stored column names.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property PositionTag = new de.greenrobot.dao.Property(1, Integer.class, "positionTag", false, "ZPOSITIONTAG");
        public final static de.greenrobot.dao.Property PositionDescription = new de.greenrobot.dao.Property(2, String.class, "positionDescription", false, "ZPOSITIONDESCRIPTION");
    };


    public StartingPositionDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public StartingPosition readEntity(Cursor cursor, int offset) {
        // With offset 0, the id, positionTag and positionDescription come from columns 0, 1 and 2.
        StartingPosition entity = new StartingPosition(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // positionTag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // positionDescription
        );
        return entity;
    }

}

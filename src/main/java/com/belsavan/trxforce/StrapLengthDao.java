/*
 * Reads STRAP_LENGTH rows into StrapLength objects through the ReadOnlyDao base. There are five
 * columns: id, display order, length tag, and a short and long description. Properties lists them
 * by ordinal, and readEntity reads them in that order from the cursor offset, turning NULL into
 * null.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

public class StrapLengthDao extends ReadOnlyDao<StrapLength> {

    public static final String TABLENAME = "STRAP_LENGTH";

    public static class Properties {
        /**
         * The ordinals 0 to 4 must stay aligned with both the offsets in readEntity and the
         * argument order of the StrapLength constructor; reordering one without the others would
         * put values into the wrong fields.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property DisplayOrder = new de.greenrobot.dao.Property(1, Integer.class, "displayOrder", false, "ZDISPLAYORDER");
        public final static de.greenrobot.dao.Property LengthTag = new de.greenrobot.dao.Property(2, Integer.class, "lengthTag", false, "ZLENGTHTAG");
        public final static de.greenrobot.dao.Property LengthDescription = new de.greenrobot.dao.Property(3, String.class, "lengthDescription", false, "ZLENGTHDESCRIPTION");
        public final static de.greenrobot.dao.Property LengthLongDescription = new de.greenrobot.dao.Property(4, String.class, "lengthLongDescription", false, "ZLENGTHLONGDESCRIPTION");
    };


    public StrapLengthDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public StrapLength readEntity(Cursor cursor, int offset) {
        // With offset 2, the id comes from column 2, displayOrder from 3, lengthTag from 4,
        // lengthDescription from 5 and lengthLongDescription from 6.
        StrapLength entity = new StrapLength(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // displayOrder
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lengthTag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lengthDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lengthLongDescription
        );
        return entity;
    }

}

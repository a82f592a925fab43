package com.belsavan.trxforce;

import android.database.Cursor;

public class StrapLengthDao extends a.a.a.a_2 {

    public static final String TABLENAME = "STRAP_LENGTH";

    public static class Properties {
        public final static a.a.a.g Id = new a.a.a.g(0, Long.class, "id", true, "_id");
        public final static a.a.a.g DisplayOrder = new a.a.a.g(1, Integer.class, "displayOrder", false, "ZDISPLAYORDER");
        public final static a.a.a.g LengthTag = new a.a.a.g(2, Integer.class, "lengthTag", false, "ZLENGTHTAG");
        public final static a.a.a.g LengthDescription = new a.a.a.g(3, String.class, "lengthDescription", false, "ZLENGTHDESCRIPTION");
        public final static a.a.a.g LengthLongDescription = new a.a.a.g(4, String.class, "lengthLongDescription", false, "ZLENGTHLONGDESCRIPTION");
    };


    public StrapLengthDao(a.a.a.b.a_2 config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public StrapLength readEntity(Cursor cursor, int offset) {
        StrapLength entity = new StrapLength(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // displayOrder
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lengthTag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lengthDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lengthLongDescription
        );
        return entity;
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
}

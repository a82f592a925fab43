package com.belsavan.trxforce;

import android.database.Cursor;

public class RepetitionSchemeDao extends a.a.a.a_2 {

    public static final String TABLENAME = "REPETITION_SCHEME";

    public static class Properties {
        public final static a.a.a.g Id = new a.a.a.g(0, Long.class, "id", true, "_id");
        public final static a.a.a.g SchemeTag = new a.a.a.g(1, Integer.class, "schemeTag", false, "ZSCHEMETAG");
        public final static a.a.a.g SchemeDescription = new a.a.a.g(2, String.class, "schemeDescription", false, "ZSCHEMEDESCRIPTION");
    };


    public RepetitionSchemeDao(a.a.a.b.a_2 config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public RepetitionScheme readEntity(Cursor cursor, int offset) {
        RepetitionScheme entity = new RepetitionScheme(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // schemeTag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // schemeDescription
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

package com.belsavan.trxforce;

import android.database.Cursor;

public class StartingPositionDao extends a.a.a.a_2 {

    public static final String TABLENAME = "STARTING_POSITION";

    public static class Properties {
        public final static a.a.a.g Id = new a.a.a.g(0, Long.class, "id", true, "_id");
        public final static a.a.a.g PositionTag = new a.a.a.g(1, Integer.class, "positionTag", false, "ZPOSITIONTAG");
        public final static a.a.a.g PositionDescription = new a.a.a.g(2, String.class, "positionDescription", false, "ZPOSITIONDESCRIPTION");
    };


    public StartingPositionDao(a.a.a.b.a_2 config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public StartingPosition readEntity(Cursor cursor, int offset) {
        StartingPosition entity = new StartingPosition(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // positionTag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // positionDescription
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

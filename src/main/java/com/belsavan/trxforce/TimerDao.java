package com.belsavan.trxforce;

import android.database.Cursor;

public class TimerDao extends a.a.a.a_2 {

    public static final String TABLENAME = "TIMER";

    public static class Properties {
        public final static a.a.a.g Id = new a.a.a.g(0, Long.class, "id", true, "_id");
        public final static a.a.a.g LeadInSeconds = new a.a.a.g(1, Integer.class, "leadInSeconds", false, "ZLEADINSECONDS");
        public final static a.a.a.g NumberOfSets = new a.a.a.g(2, Integer.class, "numberOfSets", false, "ZNUMBEROFSETS");
        public final static a.a.a.g RestSeconds = new a.a.a.g(3, Integer.class, "restSeconds", false, "ZRESTSECONDS");
        public final static a.a.a.g TimerSeconds = new a.a.a.g(4, Integer.class, "timerSeconds", false, "ZTIMERSECONDS");
        public final static a.a.a.g TimerTag = new a.a.a.g(5, Integer.class, "timerTag", false, "ZTIMERTAG");
    };


    public TimerDao(a.a.a.b.a_2 config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Timer readEntity(Cursor cursor, int offset) {
        Timer entity = new Timer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // leadInSeconds
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // numberOfSets
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // restSeconds
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // timerSeconds
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // timerTag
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

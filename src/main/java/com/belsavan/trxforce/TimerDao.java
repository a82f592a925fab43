/*
 * Reads TIMER rows into Timer objects through the ReadOnlyDao base. The six columns are the id,
 * lead-in seconds, number of sets, rest seconds, timer seconds and a timer tag. Properties numbers
 * them by ordinal, and readEntity reads them in that same order from the cursor offset. A NULL
 * column becomes a null Integer or Long.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

public class TimerDao extends ReadOnlyDao<Timer> {

    public static final String TABLENAME = "TIMER";

    public static class Properties {
        /**
         * The ordinals 0 to 5 must match both the offsets in readEntity and the argument order of
         * the Timer constructor; several columns share the Integer type, so a reordering would
         * compile and silently swap values.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property LeadInSeconds = new de.greenrobot.dao.Property(1, Integer.class, "leadInSeconds", false, "ZLEADINSECONDS");
        public final static de.greenrobot.dao.Property NumberOfSets = new de.greenrobot.dao.Property(2, Integer.class, "numberOfSets", false, "ZNUMBEROFSETS");
        public final static de.greenrobot.dao.Property RestSeconds = new de.greenrobot.dao.Property(3, Integer.class, "restSeconds", false, "ZRESTSECONDS");
        public final static de.greenrobot.dao.Property TimerSeconds = new de.greenrobot.dao.Property(4, Integer.class, "timerSeconds", false, "ZTIMERSECONDS");
        public final static de.greenrobot.dao.Property TimerTag = new de.greenrobot.dao.Property(5, Integer.class, "timerTag", false, "ZTIMERTAG");
    };


    public TimerDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Timer readEntity(Cursor cursor, int offset) {
        // With offset 1, the id comes from column 1, leadInSeconds from 2, numberOfSets from 3,
        // restSeconds from 4, timerSeconds from 5 and timerTag from 6.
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

}

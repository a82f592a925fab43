/*
 * Reads rows of the PROGRAM table into Program objects for a read-only DAO. The column ordinals in
 * Properties line up with the offsets read in readProgram. readKey and readEntity forward to
 * readId and readProgram at the caller's cursor offset.
 */
package com.belsavan.trxforce;

import android.database.Cursor;

public class ProgramDao extends ReadOnlyDao<Program> {

    public static final String TABLENAME = "PROGRAM";

    /**
     * Properties of entity Program.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in the "_id" column; ProgramId is a separate text column
         * and not the row key.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property ProgramId = new de.greenrobot.dao.Property(1, String.class, "programId", false, "ZPROGRAMID");
        public final static de.greenrobot.dao.Property ProgramName = new de.greenrobot.dao.Property(2, String.class, "programName", false, "ZPROGRAMNAME");
    }


    public ProgramDao(de.greenrobot.dao.internal.DaoConfig config, ForceDaoSession daoSession) {
        super(config, daoSession);
    }

    public Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads id, programId and programName from offset, offset+1 and offset+2, turning each SQL
     * NULL into null.
     */
    public Program readProgram(Cursor cursor, int offset) {
        Program entity = new Program( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // programId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // programName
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
    public Program readEntity(Cursor cursor, int offset) {
        return readProgram(cursor, offset);
    }
     

}

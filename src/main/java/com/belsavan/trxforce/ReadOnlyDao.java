/*
 * Gives each entity DAO one shared base with Long keys, passing its config and session on to
 * AbstractDao. Every greenDAO hook that writes an entity, fills an existing object or reads an
 * entity's key throws UnsupportedOperationException. Subclasses therefore supply only the hooks
 * that build new entities from a cursor.
 */
package com.belsavan.trxforce;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Base of the thirteen DAOs. The app only reads its database, so the write side of the base DAO
 * is refused here, once for all of them.
 */
public abstract class ReadOnlyDao<T> extends AbstractDao<T, Long> {

    public ReadOnlyDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("The workout database is read-only");
    }

    @Override
    protected void bindValues(SQLiteStatement statement, T entity) {
        throw new UnsupportedOperationException("The workout database is read-only");
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        throw new UnsupportedOperationException("The workout database is read-only");
    }

    @Override
    protected Long getKey(T entity) {
        throw new UnsupportedOperationException("The workout database is read-only");
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells greenDAO that entities of these DAOs cannot be updated or refreshed in place.
        return false;
    }
}

/*
 * Persists ImSyncVersion objects, each a VERSION string and a TIME number, in a SQLite table that
 * declares no primary key. The key type is Void: readKey, getKey and updateKeyAfterInsert all
 * return null. Rows can therefore be found only through queries on VERSION or TIME, never loaded
 * by key. bindValues and readEntity share the column order VERSION, then TIME.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.ImSyncVersion;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IM_SYNC_VERSION" (ImSyncVersion), without a key: rows are kept in the order they were stored.
 */
public class ImSyncVersionBeanDao extends AbstractDao<ImSyncVersion, Void> {

    public static final String TABLENAME = "IM_SYNC_VERSION";

    /** Columns of ImSyncVersion, for queries. */
    public static class Properties {
        public final static Property Version = new Property(0, String.class, "version", false, "VERSION");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
    }

    public ImSyncVersionBeanDao(DaoConfig config) {
        super(config);
    }

    public ImSyncVersionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Neither column is constrained, so the table can hold several rows with the same VERSION,
        // or rows with both columns NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_SYNC_VERSION\" (" +
                "\"VERSION\" TEXT," +
                "\"TIME\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_SYNC_VERSION\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ImSyncVersion entity) {
        // Clearing first makes a null version or time go in as NULL rather than as the value bound
        // for the previous entity on this reused statement.
        stmt.clearBindings();
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(1, version);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so null is returned whatever the cursor
        // holds.
        return null;
    }

    @Override
    public ImSyncVersion readEntity(Cursor cursor, int offset) {
        ImSyncVersion entity = new ImSyncVersion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImSyncVersion entity, int offset) {
        // Column offset holds VERSION and offset plus one holds TIME; NULL in either leaves that
        // field null.
        entity.setVersion(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    protected Void updateKeyAfterInsert(ImSyncVersion entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(ImSyncVersion entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Stores ImMsgFillBean objects in a two-column SQLite table with an integer key MSG_ID and a
 * nullable integer TIME. The schema methods, bindValues and readEntity share one column order:
 * MSG_ID first, TIME second.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.ImMsgFillBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IM_MSG_FILL_BEAN" (ImMsgFillBean), keyed by msgId.
 */
public class ImMsgFillBeanDao extends AbstractDao<ImMsgFillBean, Long> {

    public static final String TABLENAME = "IM_MSG_FILL_BEAN";

    /** Columns of ImMsgFillBean, for queries. */
    public static class Properties {
        public final static Property MsgId = new Property(0, Long.class, "msgId", true, "MSG_ID");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
    }

    public ImMsgFillBeanDao(DaoConfig config) {
        super(config);
    }

    public ImMsgFillBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MSG_ID is declared INTEGER PRIMARY KEY, which SQLite treats as an alias for the rowid,
        // so an inserted row's rowid equals its MSG_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_MSG_FILL_BEAN\" (" +
                "\"MSG_ID\" INTEGER PRIMARY KEY NOT NULL," +
                "\"TIME\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_MSG_FILL_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ImMsgFillBean entity) {
        stmt.clearBindings();
        // MSG_ID is always bound, unlike TIME, so this method never leaves the key column NULL.
        long msgId = entity.getMsgId();
        stmt.bindLong(1, msgId);
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset as a Long and is null only when that column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ImMsgFillBean readEntity(Cursor cursor, int offset) {
        ImMsgFillBean entity = new ImMsgFillBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImMsgFillBean entity, int offset) {
        // A NULL MSG_ID column is read as 0L rather than null, while a NULL TIME stays null.
        entity.setMsgId(cursor.isNull(offset + 0) ? 0L : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(ImMsgFillBean entity, long rowId) {
        // Returns the msgId held by the entity; because MSG_ID aliases the rowid, this matches the
        // rowId passed in.
        return entity.getMsgId();
    }

    @Override
    public Long getKey(ImMsgFillBean entity) {
        return entity == null ? null : entity.getMsgId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

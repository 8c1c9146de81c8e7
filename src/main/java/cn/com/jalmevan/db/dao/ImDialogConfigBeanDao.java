/*
 * Maps DialogUserConfigBean objects to rows of a SQLite table keyed by the text column DID, using
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues copies an
 * entity's fields into a prepared statement, and the readEntity methods rebuild objects from
 * cursor columns. The Properties ordinals, the column order in createTable, the bind indexes and
 * the cursor offsets all follow one sequence, so a new column has to go at the same position in
 * each.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.DialogUserConfigBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DIALOG_USER_CONFIG_BEAN" (DialogUserConfigBean), keyed by did.
 */
public class ImDialogConfigBeanDao extends AbstractDao<DialogUserConfigBean, String> {

    public static final String TABLENAME = "DIALOG_USER_CONFIG_BEAN";

    /** Columns of DialogUserConfigBean, for queries. */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks DID as the primary key. Each ordinal is the column's
         * position, so readEntity reads it at offset plus ordinal and bindValues binds it at
         * ordinal plus one.
         */
        public final static Property Did = new Property(0, String.class, "did", true, "DID");
        /**
         * NO_DISTURB, FAVOR and TOPPED are Integer properties in INTEGER columns; a NULL column
         * reads back as null, not 0.
         */
        public final static Property NoDisturb = new Property(1, Integer.class, "noDisturb", false, "NO_DISTURB");
        public final static Property Favor = new Property(2, Integer.class, "favor", false, "FAVOR");
        public final static Property Topped = new Property(3, Integer.class, "topped", false, "TOPPED");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
    }

    public ImDialogConfigBeanDao(DaoConfig config) {
        super(config);
    }

    public ImDialogConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIALOG_USER_CONFIG_BEAN\" (" +
                "\"DID\" TEXT PRIMARY KEY NOT NULL," +
                "\"NO_DISTURB\" INTEGER," +
                "\"FAVOR\" INTEGER," +
                "\"TOPPED\" INTEGER," +
                "\"NICKNAME\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIALOG_USER_CONFIG_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DialogUserConfigBean entity) {
        // The statement is reused from entity to entity, and a null field is skipped rather than
        // bound. Clearing first makes a skipped field NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(1, did);
        }
        Integer noDisturb = entity.getNoDisturb();
        if (noDisturb != null) {
            stmt.bindLong(2, noDisturb);
        }
        Integer favor = entity.getFavor();
        if (favor != null) {
            stmt.bindLong(3, favor);
        }
        Integer topped = entity.getTopped();
        if (topped != null) {
            stmt.bindLong(4, topped);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DialogUserConfigBean readEntity(Cursor cursor, int offset) {
        DialogUserConfigBean entity = new DialogUserConfigBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DialogUserConfigBean entity, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 3, DID is
        // read from column 3 and NICKNAME from column 7.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNoDisturb(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFavor(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTopped(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(DialogUserConfigBean entity, long rowId) {
        // The key is the entity's own DID text, so the rowId SQLite assigned is ignored.
        return entity.getDid();
    }

    @Override
    public String getKey(DialogUserConfigBean entity) {
        return entity == null ? null : entity.getDid();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

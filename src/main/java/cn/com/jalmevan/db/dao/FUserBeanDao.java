/*
 * Maps FUserBean objects to the FUSER_BEAN table with four TEXT columns, keyed by userId, for
 * greenDAO's AbstractDao. The columns match BaseUserBean's plus FTYPE. bindValues writes them as
 * parameters 1 to 4 and readEntity reads them from offset to offset plus 3. The Properties
 * ordinals, the createTable order, the bind indexes and the cursor positions must stay aligned.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.FUserBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FUSER_BEAN" (FUserBean), keyed by userId.
 */
public class FUserBeanDao extends AbstractDao<FUserBean, String> {

    public static final String TABLENAME = "FUSER_BEAN";

    /** Columns of FUserBean, for queries. */
    public static class Properties {
        /**
         * UserId is the only primary-key property; Ftype, at ordinal 3, is the last column.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Ftype = new Property(3, String.class, "ftype", false, "FTYPE");
    }

    public FUserBeanDao(DaoConfig config) {
        super(config);
    }

    public FUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL primary key means a null userId makes the insert fail.
        db.execSQL("CREATE TABLE " + constraint + "\"FUSER_BEAN\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"FTYPE\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is included only when ifExists is true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUSER_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FUserBean entity) {
        // The statement is reused and SQLite keeps old bindings, so this clear is what makes each
        // skipped null field below NULL.
        stmt.clearBindings();
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        String ftype = entity.getFtype();
        if (ftype != null) {
            stmt.bindString(4, ftype);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the userId key from the first column of the entity at offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public FUserBean readEntity(Cursor cursor, int offset) {
        // Fills a new instance through the overload below, so both read paths share one mapping.
        FUserBean entity = new FUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FUserBean entity, int offset) {
        // Column offset plus i feeds field i. With offset 0, USER_ID is column 0 and FTYPE is
        // column 3. NULL becomes null.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFtype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(FUserBean entity, long rowId) {
        // The key is userId, not the rowId SQLite assigns.
        return entity.getUserId();
    }

    @Override
    public String getKey(FUserBean entity) {
        // A null entity gives a null key instead of an exception.
        return entity == null ? null : entity.getUserId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao to overwrite an existing instance when it reads a row.
        return true;
    }
}

/*
 * Maps BaseUserBean objects to the BASE_USER_BEAN table with three TEXT columns, keyed by userId,
 * for greenDAO's AbstractDao. bindValues fills parameters 1 to 3 and readEntity reads columns
 * offset to offset plus 2, in the order of the Properties ordinals and the createTable column
 * list. All three layouts must change together.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.BaseUserBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BASE_USER_BEAN" (BaseUserBean), keyed by userId.
 */
public class BaseUserBeanDao extends AbstractDao<BaseUserBean, String> {

    public static final String TABLENAME = "BASE_USER_BEAN";

    /** Columns of BaseUserBean, for queries. */
    public static class Properties {
        /**
         * UserId is the primary key; name and avatar are plain nullable columns.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
    }

    public BaseUserBeanDao(DaoConfig config) {
        super(config);
    }

    public BaseUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is TEXT PRIMARY KEY NOT NULL, so a user with a null userId cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_USER_BEAN\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT," +
                "\"AVATAR\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, the drop does not fail when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_USER_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BaseUserBean entity) {
        // Resets parameters left from the previous entity on the reused statement, so a null name
        // or avatar goes in as NULL.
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
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity at offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public BaseUserBean readEntity(Cursor cursor, int offset) {
        // Fills a new instance through the overload below.
        BaseUserBean entity = new BaseUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BaseUserBean entity, int offset) {
        // Every column is TEXT and nullable in the entity, so a NULL is read back as null with no
        // default.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(BaseUserBean entity, long rowId) {
        // The key is userId itself, so the rowId from the insert is ignored.
        return entity.getUserId();
    }

    @Override
    public String getKey(BaseUserBean entity) {
        // A null entity gives a null key.
        return entity == null ? null : entity.getUserId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao to refill an existing instance in place.
        return true;
    }
}

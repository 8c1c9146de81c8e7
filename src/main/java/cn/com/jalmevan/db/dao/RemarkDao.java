/*
 * Stores RemarkUser objects, each a user id with name and avatar text, in a three-column SQLite
 * table keyed by UID. bindValues writes the fields in the order UID, NAME, AVATAR, and readEntity
 * reads them back in the same order from the given cursor offset.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.RemarkUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REMARK_USER" (RemarkUser), keyed by userId.
 */
public class RemarkDao extends AbstractDao<RemarkUser, String> {

    public static final String TABLENAME = "REMARK_USER";

    /** Columns of RemarkUser, for queries. */
    public static class Properties {
        /**
         * The property constant is Uid and its column is UID, but the entity field it names is
         * userId, reached through getUserId and setUserId.
         */
        public final static Property Uid = new Property(0, String.class, "userId", true, "UID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
    }

    public RemarkDao(DaoConfig config) {
        super(config);
    }

    public RemarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because UID is TEXT PRIMARY KEY NOT NULL, a second plain insert with the same user id
        // fails, and an entity with a null userId is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"REMARK_USER\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT," +
                "\"AVATAR\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMARK_USER\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RemarkUser entity) {
        // Null fields are skipped rather than bound, so clearing the reused statement first keeps
        // the previous RemarkUser's name or avatar from being written into this row.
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
        // Reads UID from column offset; a NULL column yields null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public RemarkUser readEntity(Cursor cursor, int offset) {
        RemarkUser entity = new RemarkUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RemarkUser entity, int offset) {
        // offset marks the first RemarkUser column in the cursor; with offset 0, UID is column 0,
        // NAME is column 1 and AVATAR is column 2.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(RemarkUser entity, long rowId) {
        // The key is the userId already on the entity, so the rowId argument is ignored.
        return entity.getUserId();
    }

    @Override
    public String getKey(RemarkUser entity) {
        // A null entity yields a null key instead of an exception.
        return entity == null ? null : entity.getUserId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Ties the ten table DAOs of the IM database together. Static helpers create or drop every table
 * in one fixed order. The constructor registers each DAO class so that its configuration lands in
 * daoConfigMap, and newSession hands that map to a DaoSession. OpenHelper, which DBManager uses to
 * open a user's file, runs onCreate for a new file and onUpgrade when the stored version is below
 * SCHEMA_VERSION.
 */
package cn.com.jalmevan.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Creates the tables of the IM database and opens sessions on it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper stores this number in the file; raising it sends every existing file
     * through onUpgrade, which drops and rebuilds all tables, so their rows are not kept.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true this can run on a database that already holds some of the tables;
     * onCreate passes false because its file is new.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MsgBeanDao.createTable(db, ifNotExists);
        MsgDialogBeanDao.createTable(db, ifNotExists);
        GroupBeanDao.createTable(db, ifNotExists);
        FUserBeanDao.createTable(db, ifNotExists);
        BaseUserBeanDao.createTable(db, ifNotExists);
        RemarkDao.createTable(db, ifNotExists);
        ImMsgFillBeanDao.createTable(db, ifNotExists);
        ImSyncVersionBeanDao.createTable(db, ifNotExists);
        ImDialogConfigBeanDao.createTable(db, ifNotExists);
        ImAnimationPlayBeanDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true a table that is absent does not fail the drop, which onUpgrade relies on.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MsgBeanDao.dropTable(db, ifExists);
        MsgDialogBeanDao.dropTable(db, ifExists);
        GroupBeanDao.dropTable(db, ifExists);
        FUserBeanDao.dropTable(db, ifExists);
        BaseUserBeanDao.dropTable(db, ifExists);
        RemarkDao.dropTable(db, ifExists);
        ImMsgFillBeanDao.dropTable(db, ifExists);
        ImSyncVersionBeanDao.dropTable(db, ifExists);
        ImDialogConfigBeanDao.dropTable(db, ifExists);
        ImAnimationPlayBeanDao.dropTable(db, ifExists);
    }

    /**
     * A DAO class not registered here has no entry in daoConfigMap, and DaoSession's constructor
     * fails when it clones that missing entry.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MsgBeanDao.class);
        registerDaoClass(MsgDialogBeanDao.class);
        registerDaoClass(GroupBeanDao.class);
        registerDaoClass(FUserBeanDao.class);
        registerDaoClass(BaseUserBeanDao.class);
        registerDaoClass(RemarkDao.class);
        registerDaoClass(ImMsgFillBeanDao.class);
        registerDaoClass(ImSyncVersionBeanDao.class);
        registerDaoClass(ImDialogConfigBeanDao.class);
        registerDaoClass(ImAnimationPlayBeanDao.class);
    }

    /**
     * Session scope: within the returned session, loading one key twice gives back the same cached
     * object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Same as newSession, but with the identity scope type chosen by the caller.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database, creating the tables when new and anew after a schema change. */
    public static class OpenHelper extends SQLiteOpenHelper {

        /**
         * No cursor factory; the version compared on open is SCHEMA_VERSION.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Existing rows are not carried over: every table is dropped and then created empty by
            // onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

/*
 * Sets up the cart database. The static helpers create or drop the four goods tables together. The
 * constructor registers the same four DAO classes against the open database, and each newSession
 * call builds a DaoSession from that shared config map. OpenHelper creates the tables when a new
 * database file is opened at SCHEMA_VERSION.
 */
package cn.com.jalmevan.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Creates the tables of the cart database (goods, dorm-box goods, brand goods, goods briefs) and
 * opens sessions on it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value goes both to the base class and to SQLiteOpenHelper, so raising it makes
     * SQLiteOpenHelper call onUpgrade, which subclasses of OpenHelper must supply.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        GoodsBeanDao.createTable(db, ifNotExists);
        MoonBoxGoodsBeanDao.createTable(db, ifNotExists);
        BrandGoodsBeanDao.createTable(db, ifNotExists);
        GoodsBriefInfoBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        GoodsBeanDao.dropTable(db, ifExists);
        MoonBoxGoodsBeanDao.dropTable(db, ifExists);
        BrandGoodsBeanDao.dropTable(db, ifExists);
        GoodsBriefInfoBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GoodsBeanDao.class);
        registerDaoClass(MoonBoxGoodsBeanDao.class);
        registerDaoClass(BrandGoodsBeanDao.class);
        registerDaoClass(GoodsBriefInfoBeanDao.class);
    }

    /**
     * Uses the Session identity scope; the overload below lets the caller pick another scope type.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database and creates the tables when it is new. */
    public abstract static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Passes false because a new database cannot hold the tables yet, so they are created
            // without an existence check.
            createAllTables(db, false);
        }
    }
}

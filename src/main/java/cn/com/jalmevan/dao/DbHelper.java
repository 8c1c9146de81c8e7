/*
 * Process-wide singleton that opens the local database, creates the DaoMaster and one DaoSession
 * on it, and hands out the four cart DAOs from that session. init must run before getInstance,
 * which otherwise returns null. Schema upgrades are handled by a migration helper over all four
 * DAO tables.
 */
package cn.com.jalmevan.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

public class DbHelper extends DaoMaster.OpenHelper {
    private static final String DB_NAME = "Aly";
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private static DbHelper dbHelper;

    private DbHelper(Context context) {
        super(context, DB_NAME, null);
        // Calls getWritableDatabase in the constructor, so creating or upgrading the database runs
        // during init on the calling thread.
        this.daoMaster= new DaoMaster(getWritableDatabase());
        this.daoSession = daoMaster.newSession();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Passes all four DAO classes so each of their tables is migrated when the schema version
        // changes.
        MigrationHelper.getInstance().migrate(db, GoodsBeanDao.class, MoonBoxGoodsBeanDao.class,
                BrandGoodsBeanDao.class, GoodsBriefInfoBeanDao.class);
    }

    /**
     * Only the first call builds the instance; later calls, even with another Context, keep the
     * existing one.
     */
    public static void init(Context context){
        if (dbHelper == null){
            synchronized (DbHelper.class){
                if (dbHelper == null){
                    dbHelper = new DbHelper(context);
                }
            }
        }
    }

    public static DbHelper getInstance(){
        return dbHelper;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public GoodsBeanDao getGoodsBeanDao() {
        return getDaoSession().getGoodsBeanDao();
    }

    public BrandGoodsBeanDao getBrandGoodsBeanDao() {
        return getDaoSession().getBrandGoodsBeanDao();
    }

    public GoodsBriefInfoBeanDao getGoodsBriefInfoBeanDao() {
        return getDaoSession().getGoodsBriefInfoBeanDao();
    }

    public MoonBoxGoodsBeanDao getMoonBoxGoodsBeanDao() {
        return getDaoSession().getMoonBoxGoodsBeanDao();
    }

}

package cn.com.jalmevan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.jalmevan.db.dao.DaoMaster;
import cn.com.jalmevan.db.dao.DaoSession;

/**
 * The IM database of the logged-in user (one file per user). login opens it, logout closes it;
 * until login, getDaoSession() is null.
 */
public class DBManager {
    private static final DBManager instance = new DBManager();

    private String userId;
    private SQLiteDatabase database;
    private DaoSession daoSession;

    private DBManager() {
    }

    public static DBManager getInstance() {
        return instance;
    }

    /**
     * Opens the database of the user; a second login of the same user keeps it open.
     */
    public static void login(Context context, String userId) {
        synchronized (instance) {
            if (instance.daoSession != null && userId != null && userId.equals(instance.userId)) {
                return;
            }
            instance.logout();
            instance.userId = userId;
            instance.database = new DaoMaster.OpenHelper(context.getApplicationContext(), "im_" + userId + ".db")
                    .getWritableDatabase();
            instance.daoSession = new DaoMaster(instance.database).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void logout() {
        synchronized (instance) {
            if (daoSession != null) {
                daoSession.clear();
                daoSession = null;
            }
            if (database != null) {
                database.close();
                database = null;
            }
            userId = null;
        }
    }
}

package cn.com.jalmevan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.jalmevan.db.dao.DaoMaster;
import cn.com.jalmevan.db.dao.DaoSession;
import cn.com.jalmevan.db.modle.RemarkManager;

/**
 * The IM database of the logged-in user (one file per user). login opens it, logout closes it;
 * until login, getDaoSession() is null. The remark names live in it: RemarkManager logs in and
 * out with it.
 */
public class DBManager {
    /**
     * Created eagerly. It also serves as the lock for login and logout.
     */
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
            // The same user with an open session returns early. A null userId always reopens.
            if (instance.daoSession != null && userId != null && userId.equals(instance.userId)) {
                return;
            }
            // Closes the previous user's file and logs RemarkManager out before switching.
            instance.logout();
            instance.userId = userId;
            // The application context keeps no Activity alive. The file name is per user, e.g.
            // user "42" uses "im_42.db".
            instance.database = new DaoMaster.OpenHelper(context.getApplicationContext(), "im_" + userId + ".db")
                    .getWritableDatabase();
            instance.daoSession = new DaoMaster(instance.database).newSession();
        }
        // Called outside the lock, after the session is set.
        RemarkManager.getInstance().login();
    }

    public DaoSession getDaoSession() {
        // Read without the lock. It is null before login and after logout.
        return daoSession;
    }

    public void logout() {
        synchronized (instance) {
            // RemarkManager is logged out first, while the session still exists.
            RemarkManager.getInstance().logout();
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

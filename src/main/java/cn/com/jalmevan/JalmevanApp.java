/*
 * Keeps process-wide handles that init fills once: the Application, a Handler and the caller's
 * thread id. Until init runs, the getters return null, null and 0.
 */
package cn.com.jalmevan;

import android.app.Application;
import android.os.Handler;

import cn.com.jalmevan.home.NotificationHelper;
import cn.com.jalmevan.server.PlayVoiceManager;
import cn.com.jalmevan.utils.InitUtils;

import org.xutils.x;

public class JalmevanApp {

    private static Application instance;
    private static Handler mHandler;
    private static int mMainThreadId;

    public static Application getInstance() {
        return instance;
    }

    public static void init(Application instance) {
        JalmevanApp.instance = instance;
        InitUtils.setDebug(Config.isDebug);
        NotificationHelper.setNotificationChannel(instance);
        PlayVoiceManager.INSTANCE.init();
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one, and getMainThreadId then reports that same thread.
        mHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();
        x.Ext.init(instance);
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }
}

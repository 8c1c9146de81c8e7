package cn.com.jalmevan.game.utils;

import android.content.Context;

import cn.com.jalmevan.JalmevanApp;

/**
 * The game centre's access to the application context.
 */
public class UIUtils {
    public static Context getContext() {
        // This is the application, not an activity, so starting activities from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        return JalmevanApp.getInstance();
    }
}

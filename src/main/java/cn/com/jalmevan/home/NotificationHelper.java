/*
 * Registers a high-importance notification channel using the id and name held in the public static
 * fields, so notifications posted under that channel id have a channel to belong to.
 */
package cn.com.jalmevan.home;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {
    public static String CHANNEL_ONE_ID = "cn.com.jalmevan";
    public static String CHANNEL_ONE_NAME = "示例商城";

    public static void setNotificationChannel(Context context) {
        // NotificationChannel exists only from API 26, so on older releases this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }

    }
}

package cn.com.jalmevan.im.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts a notification whose number is the app icon's badge. Android 8 and later take the badge
 * from the notification itself (its number); the launcher shows it.
 */
public class BadgeUtils {

    private BadgeUtils() {
    }

    /**
     * Posts the notification under notifyId. The badge is count, the whole unread count, or when
     * that is not given (0) the count of this notification alone.
     */
    public static void sendBadgeNotification(Context context, int count, Notification notification, int notifyId, int thisNotifyCount) {
        // With no context or no notification nothing is posted and nothing is thrown.
        if (context == null || notification == null) {
            return;
        }
        // Example: count 5 gives 5; count 0 with thisNotifyCount 2 gives 2; a negative result
        // becomes 0.
        notification.number = Math.max(count > 0 ? count : thisNotifyCount, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager nothing is posted.
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
    }
}

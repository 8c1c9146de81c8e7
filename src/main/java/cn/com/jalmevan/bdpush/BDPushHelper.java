/*
 * Turns push payloads into system notifications and manages push registration. onReceivePushMsgs
 * parses the JSON into PushBeanData and stores it in the static field push. isNotification filters
 * it, and onNotifications then builds the tap Intent with getIntent, wraps it in a PendingIntent
 * and posts the notification. All these steps share static fields, so each call overwrites the
 * payload, Intent and PendingIntent left by the previous one, and onNotifications relies on
 * onReceivePushMsgs having just set push. The class also cancels notifications through the
 * application's NotificationManager and initialises the Xiaomi and igexin push clients.
 */
package cn.com.jalmevan.bdpush;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.home.NotificationHelper;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.AppUtils;
import cn.com.jalmevan.utils.JsonTypeUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.comlibs.R;
import cn.zalbetix.base.common.utils.device.DeviceUtils;

import com.google.gson.Gson;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Map;

public class BDPushHelper {

    public static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    public static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    private static final int NOTIFICATION_ID = 100;

    private static Map<Integer, Class> activityMap;
    private static Gson gson = new Gson();
    /**
     * Last parsed payload. onReceivePushMsgs writes it and onNotifications and getIntent read it,
     * so it must be set before either of them runs.
     */
    private static PushBeanData push;
    private static NotificationCompat.Builder messageNotification;
    private static Intent cancleIntent;
    private static Intent messageIntent;
    private static NotificationManager messageNotificationManager;
    private static PendingIntent messagePendingIntent;
    private static PendingIntent canclePendingIntnent;
    private static NotificationCompat.BigTextStyle bitTextStyle;

    /**
     * isForceNotify lets a message show while the app is in the foreground; the other filters in
     * isNotification still apply. A null context, input that is not a JSON object, or a payload
     * without content is dropped silently, and any exception while parsing or posting is only
     * printed.
     */
    public static void onReceivePushMsgs(Context context, String msg, boolean isForceNotify) {
        if (context == null)
            return;
        if (!JsonTypeUtils.isJsonObject(msg))
            return;
        try {
            push = gson.fromJson(msg, PushBeanData.class);

            if (push == null || push.getContent() == null)
                return;
            if (!isNotification(push, context, isForceNotify))
                return;
            onNotifications(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Default entry point used by the Xiaomi receiver: isForceNotify is false, so nothing is shown
     * while the app is in the foreground.
     */
    public static void onReceivePushMsgs(Context context, String msg) {
            onReceivePushMsgs(context,msg,false);
    }


    private static void onNotifications(final Context context) {
        messageNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        messageNotification = new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ONE_ID);
        // getIntent must run before onPushOthersTerminals, which wraps messageIntent into
        // messagePendingIntent, and the builder below attaches that as the content intent.
        messageIntent = getIntent(context);
        onPushOthersTerminals(context);
        String msgTypeText = "";// 通用消息
        String description = msgTypeText + push.getDescription();
        // The current time string only supplies a fallback id; the notification title is the app
        // name.
        String contentTitle = "" + System.currentTimeMillis();
        int notifyId = contentTitle.hashCode();
        String dId = push.getImDialogId();
        if (!TextUtils.isEmpty(dId)) {
            // 同一会话的消息使用同一个通知id
            notifyId = dId.hashCode();
            if(notifyId>1){
                notifyId--;
            }
        }
        String appName = context.getString(R.string.app_name);
        bitTextStyle = new NotificationCompat.BigTextStyle();
        bitTextStyle.bigText(description);
        messageNotification.setContentTitle(appName)
                .setContentText(description)
                .setSmallIcon(R.drawable.aly_app_logo)
                .setContentIntent(messagePendingIntent)
                .setAutoCancel(true)
                .setTicker(description)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setStyle(bitTextStyle).build();
        LogUtils.e("devlog_xx", "notifyId:" + notifyId + ",did:" + dId);
        // Posting with an id that is already showing replaces that notification instead of adding
        // another.
        messageNotificationManager.notify(notifyId,
                messageNotification.build());

    }

    private static void onPushTextMsgs(Context context) {

        Constant.appRunning = AppUtils.isRunning();
        if (messageIntent != null) {
            if (!Constant.appRunning) {
                messagePendingIntent = PendingIntent.getActivity(context, 0,
                        messageIntent, Build.VERSION.SDK_INT > 30 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                messageIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                messagePendingIntent = PendingIntent.getActivity(context, 0,
                        messageIntent, Build.VERSION.SDK_INT > 30 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
    }

    /**
     * The request code comes from the current time, so successive notifications get distinct
     * PendingIntents and FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
     * API 31 and above require an explicit mutability flag, hence FLAG_IMMUTABLE there.
     */
    private static void onPushOthersTerminals(Context context) {
        if (messageIntent != null) {
            messagePendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), messageIntent,
                    Build.VERSION.SDK_INT <= 30 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // The cancel broadcast Intent is created once and kept. Its PendingIntent uses request
        // code 0 with FLAG_CANCEL_CURRENT, so each call replaces the previous one.
        if (cancleIntent == null) {
            cancleIntent = new Intent(context, NotificationBroadcastReceiver.class);
            cancleIntent.setAction("notification_cancelled");
        }

        canclePendingIntnent = PendingIntent.getBroadcast(context, 0, cancleIntent,
                Build.VERSION.SDK_INT <= 30 ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Returns false when the global IM switch is off, the content type is unknown, or the app is
     * in the foreground and isForceNotify is false. For IM pushes (type 1099) whose dialog id
     * passes MsgDialogBean.isBrand or isDevel, the matching switch decides. Every other accepted
     * payload returns true.
     */
    private static boolean isNotification(PushBeanData push, Context context, boolean isForceNotify) {


        boolean isImSwitch = ImPermissionUtils.getImPushALL();

        // 前台时只有强制通知才显示
        if (push == null || !push.isSupport() || (!isBackground(context) && !isForceNotify) || !isImSwitch)
            return false;
        if (push.isImpush()) {
            String did = push.getImDialogId();
            if (MsgDialogBean.isBrand(did)) {
                return ImPermissionUtils.getImBrandSwitch();
            } else if (MsgDialogBean.isDevel(did)) {
                return ImPermissionUtils.getDelieverSwitch();
            }
        }

        return true;
    }

    /**
     * Never returns null. If no jump target resolves, it falls back to the app's launch activity
     * when the app is not running, or to the current top activity when it is.
     */
    private static Intent getIntent(Context context) {
        if (context == null || push == null || push.getContent() == null)
            return new Intent();
        // AppMsgJumpUtils maps the content type and data to a target; the type it receives is
        // already normalised to "-1" by PushBean.getType when unknown.
        Intent intent = AppMsgJumpUtils.getIntent(context, push.getContent().getType(), push.getContent().getData(), push.getTitle(), true);

        if (intent == null) {
            intent = new Intent();
            boolean running = AppUtils.isRunning();
            if (!running) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launchIntent != null) {
                    intent = launchIntent;
                }
            } else {
                intent.setClassName(context, AppUtils.getTopActivity());
            }
        } else {
            // setFlags replaces any flags already on the Intent, leaving only SINGLE_TOP, so an
            // existing instance at the top of the task receives the Intent instead of a new copy
            // being started.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }




    /**
     * 判断某个程序是否在后台 true 在后台 false 在前台
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Returns false, meaning foreground, when the package's process is not in the list.
        // Any importance other than IMPORTANCE_FOREGROUND counts as background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process named exactly after the package is checked; processes with other
            // names are ignored.
            if (appProcess.processName.equals(context.getPackageName())) {
                //前台运行中（IMPORTANCE_FOREGROUND=100）
                LogUtils.d(context.getPackageName(), "\u6b64appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogUtils.d(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    LogUtils.d(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }

            }
        }
        return false;
    }


    /**
     * Uses the application instance rather than a caller's context, so callers need no Context of
     * their own.
     */
    public static void cancleNotification(int notificationId) {
        Application mContext = JalmevanApp.getInstance();
        NotificationManager manager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    /**
     * Removes every notification this app has posted, not only those from pushes.
     */
    public static void cancleNotificationAll() {
        Application mContext = JalmevanApp.getInstance();
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }


    /**
     * 重新初始化个推服务
     */
    public static void reInitPush(Context ctx) {
        // Xiaomi registration happens only on MIUI, and its result arrives in
        // MiMessageReceiver.onReceiveRegisterResult. The igexin client below is initialised on
        // every device.
        if (DeviceUtils.isMIUI()) {
            //小米注册
            MiPushClient.registerPush(ctx.getApplicationContext(), MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        } else if (DeviceUtils.isEMUI()) {
            //华为不在此处注册
        }

        PushManager.getInstance().initialize(ctx.getApplicationContext());

        // In debug builds the SDK's internal log goes through LogUtils under the PUSH_LOG tag.
        if (Constant.isDebug()) {
            PushManager.getInstance().setDebugLogger(ctx, new IUserLoggerInterface() {
                @Override
                public void log(String value) {
                    LogUtils.i("PUSH_LOG",value);
                }
            });
        }
    }


    private static Class getToActivityClass(PushBean push) {
        return null;
    }

    private static Intent setIntentData(Intent intent) {

        return intent;
    }


}

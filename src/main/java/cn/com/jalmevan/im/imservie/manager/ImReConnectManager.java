/*
 * Drives reconnection of the IM socket from connectivity broadcasts and from its own backoff
 * alarm. setContext must come first; onLoginSuccess registers one receiver for both broadcasts,
 * and reset unregisters it and frees the wake lock. A connectivity change while the socket is down
 * in a retryable state only schedules an alarm, with the delay doubling up to 30 seconds. When
 * that alarm fires, tryReconnect sees isAlarmTrigger, drops the socket and asks the login manager
 * to log in again under a short wake lock.
 */
package cn.com.jalmevan.im.imservie.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;

import cn.com.jalmevan.im.imservie.ISocketStatus;
import cn.com.jalmevan.im.imservie.ImParamUtils;
import cn.com.jalmevan.utils.LogUtils;

public class ImReConnectManager implements ISocketStatus {


    private Context context;
    /**
     * Volatile because the receiver path sets it and tryReconnect reads and clears it.
     */
    private volatile boolean isAlarmTrigger = false;
    /**
     * Seconds until the next alarm; it is doubled before each use, so the first alarm waits 6
     * seconds.
     */
    private int reconnectInterval = 3;
    /**
     * Set to 2 when no usable network is seen and to 3 by onLoginImSuccess.
     */
    private int status = 1;


    public void setContext(Context context) {
        this.context = context;
    }

    private PowerManager.WakeLock wakeLock;

    private static ImReConnectManager instance = null;

    private ImReConnectManager() {
    }

    ;

    public static ImReConnectManager getInstance() {
        if (instance == null) {
            synchronized (ImReConnectManager.class) {
                if (instance == null) {
                    instance = new ImReConnectManager();
                }
            }
        }
        return instance;
    }

    ;

    /**
     * 唤醒锁定
     */
    private void acquireWakeLock() {
        try {
            // A new lock is made only when none is held, so repeated reconnects within its timeout
            // do not stack locks.
            if (null == wakeLock || !wakeLock.isHeld()) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "teamtalk_reconnecting_wakelock");
                LogUtils.e(ImParamUtils.DEBUG, "acquireWakeLock#call acquireWakeLock");
                // The 15000 ms timeout releases the lock even if releaseWakeLock is never reached.
                wakeLock.acquire(15000);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 释放锁定
     */
    private void releaseWakeLock() {
        try {
            if (null != wakeLock && wakeLock.isHeld()) {
                LogUtils.e(ImParamUtils.DEBUG, "releaseWakeLock##call releaseWakeLock");
                wakeLock.release();
                // Nulled so the next acquire builds a fresh lock.
                wakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * 根据当前连接状态，发送重连消息
     */
    public void tryReconnect() {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network at all, this returns without touching status or alarms.
        if (networkInfo == null) {
            return;
        }

        // The class lock serializes connectivity-driven and alarm-driven calls, so isAlarmTrigger
        // is read and cleared in one step.
        synchronized (ImReConnectManager.class) {
            if (networkInfo.isAvailable()) {

                //1.判断是否是计时器发送的重连消息，如果不是，
                // 则有可能是网络断开。此时检测长连接和是否在登录状态下，
                // 如果没有，则需要启动计时器

                if (ImSocketManager.getInstance().isSocketConnect()) {
                    LogUtils.e(ImParamUtils.DEBUG, "reconnect#无需启动重连程序");
                    return;
                }
                if (isAlarmTrigger) {
                    // Cancels any still-pending alarm before reconnecting directly.
                    cancleReconnect();
                    isAlarmTrigger = false;
                    handleReconnectServer();
                } else {
                    if (isReconnecting()) {// 重连有效
                        LogUtils.e(ImParamUtils.DEBUG, "reconnect#正在重连中..");
                        incrementReconnectInterval();
                        scheduleReconnect(reconnectInterval);
                        LogUtils.e(ImParamUtils.DEBUG, String.format("reconnect#tryReconnect#下次重练时间间隔:%d", reconnectInterval));
                    }
                }


            } else {
                LogUtils.e(ImParamUtils.DEBUG, "reconnect#网络不可用!! 通知上层");
                // 网络不可用
                status = 2;
            }
        }
    }

    /**
     * 由于断网 或切换网络需要重新建立socket长连接
     */
    private void handleReconnectServer() {
        LogUtils.e(ImParamUtils.DEBUG, "reconnect#handleReconnectServer#定时任务触发");

        acquireWakeLock();

        ImSocketManager.getInstance().disconnectMsgServer();

        ImLoginManager.getInstance().reLogin();

    }


    /**
     * 当前连接是否处于需要继续重连的状态
     *
     * @return
     */
    private boolean isReconnecting() {

        // This local variable shadows the field; these socket states are the ones treated as worth
        // retrying.
        int status = ImSocketManager.getInstance().getStatus();
        if (status == 8 || status == 2 || status == 9
                || status == 6) {

            return true;
        }
        return false;
    }

    /**
     * Starting from 3, the sequence is 6, 12, 24, 30, and then 30 for every later call.
     */
    private void incrementReconnectInterval() {
        if (reconnectInterval >= 30) {
            reconnectInterval = 30;
        } else {
            reconnectInterval = Math.min(reconnectInterval * 2, 30);
        }
    }

    private void scheduleReconnect(int seconds) {
        LogUtils.e(ImParamUtils.DEBUG, String.format("reconnect#scheduleReconnect after %d seconds", seconds));

        Intent intent = new Intent(ACTION_RECONNECT);

        // FLAG_CANCEL_CURRENT replaces the previous PendingIntent; above API 30 FLAG_IMMUTABLE is
        // added, as Android 12 and later require.
        pi = PendingIntent.getBroadcast(context, 0, intent, Build.VERSION.SDK_INT <= 30 ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        if (pi == null){
            LogUtils.e(ImParamUtils.DEBUG, "reconnect#pi is null");
            return;
        }
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One-shot wake-up alarm; its broadcast comes back through imReceiver as ACTION_RECONNECT.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, pi);

    }

    private AlarmManager alarmManager;

    /**
     * 取消已设置的重连计时器
     */
    private void cancleReconnect() {
        // alarmManager and pi are set only by scheduleReconnect, so before any schedule this does
        // nothing.
        if (alarmManager != null) {
            alarmManager.cancel(pi);
        }
    }

    public static final String ACTION_RECONNECT = "cn.com.jalmevan.reconnect";

    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.e(ImParamUtils.DEBUG, String.format("reconnect#im#receive action:%s", action));
            onAction(action, intent);
        }
    };

    public void onAction(String action, Intent intent) {
        //只有登录之后，有网络的情况下，才会有重连消息
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            LogUtils.e(ImParamUtils.DEBUG, "reconnect#onAction#网络状态发生变化!!");
            tryReconnect();
        } else if (action.equals(ImReConnectManager.ACTION_RECONNECT)) {

            LogUtils.e(ImParamUtils.DEBUG, "reconnect#onAction#重连任务!!");
            // Set before the call so tryReconnect takes the direct reconnect branch instead of
            // scheduling again.
            isAlarmTrigger = true;
            tryReconnect();
        }
    }



    private PendingIntent pi;


    public void onLoginSuccess() {

        IntentFilter filter = new IntentFilter();
//  填写对应广播的的Action
        filter.addAction(ImReConnectManager.ACTION_RECONNECT);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Both actions share imReceiver, which forwards to onAction.
        context.registerReceiver(imReceiver, filter);

    }

    public void onLoginImSuccess() {
        // 登录成功
        status = 3;
    }


    public void reset() {
        try {
            // unregisterReceiver throws if onLoginSuccess never registered the receiver; the catch
            // logs it, and finally still releases the wake lock.
            context.unregisterReceiver(imReceiver);
            isAlarmTrigger = false;
            LogUtils.e(ImParamUtils.DEBUG, "reconnect#reset stop");
        } catch (Exception e) {
            LogUtils.e(ImParamUtils.DEBUG, "exception" + e);
        } finally {
            releaseWakeLock();
        }

    }
}

/*
 * Listens for connectivity broadcasts. On each one it posts a NetwokStateEvent on the default
 * EventBus, carrying NetworkUtils.isNetwork() as read at that moment. Each call to
 * registerReceiver registers a new instance with the given context.
 */
package cn.com.jalmevan.net.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import cn.com.jalmevan.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches connectivity changes and posts a NetwokStateEvent for each.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The flagged overload exists from API 33; RECEIVER_NOT_EXPORTED keeps other apps from
        // sending to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(new NetWorkStateReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new NetWorkStateReceiver(), filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is read now rather than from the intent, so the event reports connectivity as
        // it is at delivery time.
        EventBus.getDefault().post(new NetwokStateEvent(NetworkUtils.isNetwork()));
    }
}

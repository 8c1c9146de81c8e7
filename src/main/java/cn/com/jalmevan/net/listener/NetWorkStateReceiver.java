package cn.com.jalmevan.net.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.com.jalmevan.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches connectivity changes and posts a NetwokStateEvent for each.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public static void registerReceiver(Context context) {
        context.registerReceiver(new NetWorkStateReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetwokStateEvent(NetworkUtils.isNetwork()));
    }
}

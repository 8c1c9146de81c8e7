package cn.com.jalmevan.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * An in-app broadcast receiver that hands what it hears to an IBroadCastReceiver; the app sends
 * these broadcasts with CommonSendBroadCastUtil.
 */
public class CommonBroadCastReceive extends BroadcastReceiver {

    private final Context context;
    private final IBroadCastReceiver receiver;
    private boolean registered;

    public CommonBroadCastReceive(Context context, IBroadCastReceiver receiver) {
        this.context = context.getApplicationContext();
        this.receiver = receiver;
    }

    public void registerReceiver(String action) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(action));
        registered = true;
    }

    public void unregisterReceiver() {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (receiver != null) receiver.onReceiveCallBack(context, intent);
    }
}

/*
 * A started service whose only work is to log whether the network is up each time Android
 * broadcasts a connectivity change. It keeps no state and offers no binding.
 */
package cn.com.telsalia.net.listener;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.NetworkUtils;

/**
 * Watches the network while the app runs, so screens need not listen themselves; started once by
 * InitUtils.
 */
public class NetworkStateService extends Service {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("NetworkStateService", "network " + (NetworkUtils.isNetwork() ? "on" : "off"));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered here and removed in onDestroy, so it lives exactly as long as
        // the service.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service runs only when started.
        return null;
    }
}

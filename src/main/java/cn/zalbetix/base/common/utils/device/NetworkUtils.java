/*
 * Says whether the active network is connected, using ConnectivityManager.
 */
package cn.zalbetix.base.common.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zalbetix.base.common.utils.Utils;

/**
 * Network state.
 */
public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected; a network that
        // is still connecting is also false.
        return info != null && info.isConnected();
    }
}

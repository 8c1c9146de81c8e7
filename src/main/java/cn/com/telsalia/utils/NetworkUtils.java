/*
 * Reports whether a network is connected and reads the Wi-Fi hardware address. Both fall back
 * instead of throwing: no network when setContext has not supplied a context, and the fixed
 * address when wlan0 is absent or has no address.
 */
package cn.com.telsalia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state; InitUtils hands it the application context.
 */
public class NetworkUtils {

    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    /**
     * @return true while a network is connected
     */
    public static boolean isNetwork() {
        // Before setContext runs there is no context, so this reports no network.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return the hardware address of wlan0 ("02:00:00:00:00:00" where the system hides it)
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                // A hidden address ends the search and falls through to the fixed answer below.
                if (mac == null) break;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // Each byte becomes two uppercase hex digits, joined by colons; for example,
                    // bytes 0x0A and -1 give "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.e("getMacAddress: " + e);
        }
        return "02:00:00:00:00:00";
    }
}

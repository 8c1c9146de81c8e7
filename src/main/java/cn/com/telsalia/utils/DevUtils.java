package cn.com.telsalia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts: screen, model, addresses and SIM details. Values the system keeps from apps (SIM
 * serial, subscriber id, network type without permission) come back null; InitUtils hands it the
 * application context.
 */
public class DevUtils {

    private static Context context;

    public static void setContext(Context c) {
        // Keeps the application context so that no screen is held alive.
        context = c == null ? null : c.getApplicationContext();
    }

    /**
     * setContext must come first, because the screen getters have no null guard.
     */
    private static DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getDensityDpi() {
        return metrics().densityDpi;
    }

    public static int getStatusBarHeight() {
        if (context == null) return 0;
        // Looks up the platform's own dimen by name. Gives 0 when the resource is absent or before
        // setContext.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The ANDROID_ID, which apps may read without permission.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never null: gives "" when the id cannot be read.
        return id == null ? "" : id;
    }

    private static TelephonyManager telephony() {
        // Gives null before setContext. Every caller maps that to "" or to a NONE or UNKNOWN
        // constant.
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The SIM serial number, which the system no longer gives apps: always null.
     */
    public static String getSimSerialNumber() {
        return null;
    }

    public static String getSubscriberId() {
        // Always null, like getSimSerialNumber.
        return null;
    }

    /**
     * The SIM and operator getters give "" before setContext, and otherwise whatever
     * TelephonyManager returns.
     */
    public static String getSimOperatorName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getSimOperatorName();
    }

    public static String getSimOperator() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getSimOperator();
    }

    public static String getSimCountryIso() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getSimCountryIso();
    }

    public static String getNetworkOperatorName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /**
     * Gives PHONE_TYPE_NONE when there is no context.
     */
    public static int getPhoneType() {
        TelephonyManager tm = telephony();
        return tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType();
    }

    /**
     * @return the mobile network type, NETWORK_TYPE_UNKNOWN without the phone-state permission
     */
    public static int getNetworkType() {
        TelephonyManager tm = telephony();
        // getDataNetworkType needs the phone-state permission, and a SecurityException means it
        // was refused.
        try {
            return tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    public static String getMacAddress() {
        return NetworkUtils.getMacAddress();
    }

    /**
     * @return the first IPv4 address of the device that is not the loopback, "" when there is none
     */
    public static String getIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4. A 16-byte address is IPv6 and is skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A failure is logged and falls through to "".
            LogUtils.e("getIP: " + e);
        }
        return "";
    }
}

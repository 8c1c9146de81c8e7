/*
 * Reports facts about the device: maker checks, model, Android ID, an IPv4 address, the Wi-Fi MAC
 * read from a system file, and SIM and network details from TelephonyManager. Each telephony
 * getter wraps its call in try/catch, and the string getters pass the result through nonNull. A
 * refused permission or a missing value therefore gives "" (or a NONE/UNKNOWN constant for the int
 * getters) instead of an exception or null.
 */
package cn.zalbetix.base.common.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.zalbetix.base.common.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Facts about the device. Values the system withholds (no permission, no SIM) come back empty.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceUtils {

    public static boolean isMIUI() {
        // Only the manufacturer name is compared, ignoring case; the system UI itself is not
        // checked.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEMUI() {
        // Honor devices count as well as Huawei ones.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The device model.
     */
    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getDeviceId() {
        // ANDROID_ID can come back null, which is turned into "".
        String id = Settings.Secure.getString(Utils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The first IPv4 address of a network interface that is not loopback, "" if none.
     */
    public static String getIP() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, so
            // that order decides which address is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A raw address of 4 bytes is IPv4; IPv6 addresses have 16 bytes and are
                    // skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Also reached when listing the interfaces throws.
        return "";
    }

    /**
     * The Wi-Fi MAC address as the system file gives it, "" if unreadable.
     */
    public static String getCmdMacAddress() {
        // Only the wlan0 interface is looked at, and only the first line of its file is read.
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    // Fetched anew for every getter. A null manager throws inside that getter's try, so the getter
    // returns its default.
    private static TelephonyManager tm() {
        return (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getSubscriberId() {
        try {
            // Without the phone-state permission the call throws a SecurityException, which the
            // catch below turns into "".
            return nonNull(tm().getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimSerialNumber() {
        try {
            return nonNull(tm().getSimSerialNumber());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperatorName() {
        try {
            return nonNull(tm().getSimOperatorName());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperator() {
        try {
            return nonNull(tm().getSimOperator());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimCountryIso() {
        try {
            return nonNull(tm().getSimCountryIso());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getNetworkOperatorName() {
        try {
            return nonNull(tm().getNetworkOperatorName());
        } catch (Exception e) {
            return "";
        }
    }

    public static int getPhoneType() {
        try {
            return tm().getPhoneType();
        } catch (Exception e) {
            // PHONE_TYPE_NONE is returned when the call fails.
            return TelephonyManager.PHONE_TYPE_NONE;
        }
    }

    public static int getNetworkType() {
        try {
            return tm().getNetworkType();
        } catch (Exception e) {
            // NETWORK_TYPE_UNKNOWN is returned when the call fails.
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}

package cn.zalbetix.base.middle.init;

import cn.zalbetix.base.common.utils.device.DeviceUtils;

/**
 * Settings and values of the in-app mall that the whole app reads.
 */
public class MyShopConstant {

    /**
     * Debug build: may switch to the debug server and uses the test push ids.
     */
    public static boolean isDebug = false;

    /**
     * Whether the library logs.
     */
    public static boolean logMode = true;

    /**
     * null until set; RetrofitManager then sends an empty appver.
     */
    public static String versionName;

    /**
     * Last known location of the user.
     */
    public static double latitude;
    /**
     * 0 until a location is set.
     */
    public static double longitude;

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }
}

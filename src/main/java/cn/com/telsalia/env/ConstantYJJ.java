package cn.com.telsalia.env;

import android.content.Context;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.bravenix.R;

import com.google.gson.Gson;

import java.io.File;

/**
 * 采购app用到的常量值. The login token is the one the host app keeps in YijinjingCoreConstant, so
 * both sides see the same login.
 */
public class ConstantYJJ {

    public static String IMAGE_PATH = "";
    public static String CACHE_PATH = "";

    public static int STATUSBAR_HEIGHT;
    public static float SCREEN_DENSITY;
    public static float SCREEN_DENSITY_DPI;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    public static int VERSION_CODE;
    public static String VERSION_NAME;
    public static String PACKAGE_NAME;

    public static boolean appRunning;

    public static Gson gson = new Gson();

    /**
     * Colour resource ids of the pull-to-refresh spinner.
     */
    public static int[] MD_RF_COLOR = new int[]{R.color.sfw_blue,
            R.color.sfw_green,
            R.color.sfw_red,
            R.color.sfw_yellow,};

    /**
     * This placeholder stays until setDeviceId gets a non-empty id.
     */
    private static String deviceId = "0000-0000-0000-0000000";

    /**
     * Image and cache folders under the app's own external files folder.
     */
    public static void initSDName(Context ctx) {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File root = ctx.getExternalFilesDir(null);
        if (root == null) {
            root = ctx.getFilesDir();
        }
        // Both paths end with the separator, so callers append bare file names. The folders are
        // not created here.
        IMAGE_PATH = root + File.separator + "image" + File.separator;
        CACHE_PATH = root + File.separator + "cache" + File.separator;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String id) {
        // Null or empty ids are ignored, so a known id is never replaced by nothing.
        if (id != null && id.length() > 0) {
            deviceId = id;
        }
    }

    public static String getLoginToken() {
        return YijinjingCoreConstant.getLoginToken();
    }

    public static void setLoginToken(String token) {
        YijinjingCoreConstant.setLoginToken(token);
    }
}

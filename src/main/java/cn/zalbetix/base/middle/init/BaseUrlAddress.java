package cn.zalbetix.base.middle.init;

/**
 * Server addresses of the in-app mall. Every address lies under the one base that the system
 * property "jalmevan.server" names (default http://127.0.0.1:8080), read on each call; the
 * services' own paths start at the root, so each retrofit base is the bare server.
 */
public class BaseUrlAddress {

    private static final String KEY_SERVER = "jalmevan.server";

    private static boolean debug;

    /**
     * Debug and release use the same server here; the flag only records the choice.
     */
    public static void setDebug(boolean isDebug) {
        // Nothing here reads the flag.
        debug = isDebug;
    }

    /**
     * The server, ending in "/".
     */
    private static String base() {
        // Read on every call, so a changed property is used from the next call on. RetrofitManager
        // keys its clients by base, so a new base gets a new client.
        String base = System.getProperty(KEY_SERVER);
        if (base == null || base.isEmpty()) {
            base = "http://127.0.0.1:8080";
        }
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getPhpMerchantUrl() {
        return base();
    }

    public static String getPhpUserBase() {
        return base();
    }

    public static String getJavaOrderUrl() {
        return base();
    }

    public static String getJavaGc() {
        return base();
    }

    public static String getJavaSmsUrl() {
        return base();
    }

    public static String getJavaWallet() {
        return base();
    }

    public static String getJavaAd() {
        return base();
    }

    /**
     * Where pictures are uploaded to.
     */
    public static String getUploadUrl() {
        return base();
    }

    /**
     * Web page of a wheat-land task; the caller appends "name=value&..." parameters.
     */
    public static String getWheatLandTaskUrl() {
        // Ends in "?" so the caller appends parameters directly.
        return base() + "h5/wheatLand/task?";
    }

    /**
     * Web page of a wheat-land activity; the caller appends "name=value&..." parameters.
     */
    public static String getWheatLandActivityUrl() {
        return base() + "h5/wheatLand/activity?";
    }
}

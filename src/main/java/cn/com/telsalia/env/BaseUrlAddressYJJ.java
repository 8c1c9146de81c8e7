package cn.com.telsalia.env;

/**
 * Server addresses of the purchasing app. Every address lies under the one server that the system
 * property "jalmevan.server" names (default http://127.0.0.1:8080), read again on each use: the
 * methods read it when called, the base fields are refreshed by setDebug and by every method, and
 * the network layer sends each request to the current server (see RetrofitManager and
 * IonNetInterface). The services' own paths start at the root, so each base is the bare server.
 */
public class BaseUrlAddressYJJ {

    public static final String KEY_SERVER = "jalmevan.server";

    /**
     * 1 release, 2 debug; both use the same server here.
     */
    public static int debugMode = 1;

    /**
     * These are set once at class load. A later change of the property reaches them only through
     * refresh, setDebug or any address getter.
     */
    public static String PURCHASE_JAVA_URL = getBase();
    public static String PURCHASE_PHP_URL = getBase();
    public static String PURCHASE_SNS_URL = getBase();
    public static String JALMEVAN_USER_BASE = getBase();

    /**
     * The server, without a trailing "/".
     */
    public static String getBase() {
        String base = System.getProperty(KEY_SERVER);
        if (base == null || base.isEmpty()) {
            base = "http://127.0.0.1:8080";
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public static void setDebug(int mode) {
        debugMode = mode;
        refresh();
    }

    /**
     * Reads the setting again into the base fields.
     */
    public static void refresh() {
        String base = getBase();
        PURCHASE_JAVA_URL = base;
        PURCHASE_PHP_URL = base;
        PURCHASE_SNS_URL = base;
        JALMEVAN_USER_BASE = base;
    }

    /**
     * Runs refresh, so asking for any address also updates the public base fields.
     */
    private static String url(String path) {
        refresh();
        return getBase() + path;
    }

    public static String getAdBannerClick() {
        return url("/v1/ad/app/click");
    }

    public static String getUpdateUrl() {
        return url("/v1/yjj/app/version");
    }

    public static String getYiJinJingRuleH5Url() {
        return url("/h5/yjj/rule");
    }

    public static String getYiJinJingRule2H5Url() {
        return url("/h5/yjj/privacy");
    }

    public static String getYiJinJingIntroduceH5Url() {
        return url("/h5/yjj/introduce");
    }

    public static String getYiJinJingIndexH5Url() {
        return url("/h5/yjj/index");
    }

    public static String getHelpCenterH5Url() {
        return url("/h5/yjj/help");
    }

    public static String getYiJinJingUnregisterPolicyUrl() {
        return url("/h5/yjj/unregister");
    }

    /**
     * The argument is appended as it is, without URL encoding, so callers pass values that are
     * already valid in a query.
     */
    public static String getYiJinJingBrandH5Url(String brandCode) {
        return url("/h5/yjj/brand?brandCode=" + brandCode);
    }

    public static String getGoodsShareH5Url(String gdCode) {
        return url("/h5/yjj/goods?gdCode=" + gdCode);
    }

    public static String getActivityShareH5Url(String activityId) {
        return url("/h5/yjj/activity?id=" + activityId);
    }
}

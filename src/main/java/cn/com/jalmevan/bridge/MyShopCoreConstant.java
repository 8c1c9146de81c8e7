/*
 * A static holder for WeChat identifiers and for login state shared as plain mutable fields; it
 * cannot be instantiated.
 */
package cn.com.jalmevan.bridge;

public class MyShopCoreConstant {

    public static final String WX_USER_NAME = "gh_xxxxxxxxxxxx";

    @Deprecated
    public static final String WX_APP_ID = "469FCCF8339851D55323EFEF05BC26F9AC0BB7FE95C63738B8E868482B0320B4";
    @Deprecated
    public static final String WX_APP_SECRET = "";

    /**
     * These fields start as false or null and are changed directly by other code, with no
     * synchronization.
     */
    public static boolean isLogin;
    public static String loginToken;
    public static String loginTokenSecret;
    public static String loginTokenForWallet;
    public static String userIdSecret;

    public static String getWxAppId() {
        return WX_APP_ID;
    }

    /**
     * 防止实例化
     */
    private MyShopCoreConstant() {
        // Throwing here, rather than leaving the body empty, also makes construction through
        // reflection fail.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


}

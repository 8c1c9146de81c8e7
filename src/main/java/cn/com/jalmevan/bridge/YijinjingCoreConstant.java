/*
 * A static holder for the debug flag, user identity, city and login state. The login token can be
 * read only through getLoginToken, which hides it while logged out.
 */
package cn.com.jalmevan.bridge;

public class YijinjingCoreConstant {

    /**
     * true 表示debug模式
     */
    public static boolean isDebug = false;
    /**
     * 用户Id
     */
    public static String userId = "";

    public static String userName = "";

    public static int cityId;

    public static boolean isLogin;

    public static String userIdSecret;
    public static String loginTokenSecret;
    public static String loginTokenForWallet;

    /**
     * 用户登录Token
     */
    private static String loginToken;

    /**
     * Returns null whenever isLogin is false, even if a token was stored earlier, so setting the
     * token before the login flag keeps it hidden until the flag turns true.
     */
    public static String getLoginToken() {
        if (isLogin)
            return loginToken;
        else
            return null;
    }

    /**
     * Stores the token whatever the login state is; the isLogin check happens only on reads.
     */
    public static void setLoginToken(String token) {
        loginToken = token;
    }

    /**
     * 防止实例化
     */
    private YijinjingCoreConstant() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}

/*
 * Holds the string codes 900000 to 900008, each named for a web page action such as pay, share,
 * close, call or device info, and cannot be created.
 */
package cn.zalbetix.base.middle.webview;

public final class H5Constant {

    /**
     * Throws even when the constructor is reached through reflection.
     */
    private H5Constant(){
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static final String EXECUTE_900000_PAY = "900000";

    public static final String EXECUTE_900001_SHARE = "900001";//js分享

    public static final String EXECUTE_900002_USERINFO = "900002";//获取用户信息

    public static final String EXECUTE_900003_VERSION = "900003";//版本

    public static final String EXECUTE_900004_FINISH = "900004";//整个界面关闭

    public static final String EXECUTE_900005_CALL = "900005";//拨打电话

    public static final String EXECUTE_900006_BACK = "900006";//后退

    public static final String EXECUTE_900007_GENERATE_TOKEN = "900007";//生成token 到webView

    public static final String EXECUTE_900008_DEVICE_MSG = "900008";//获取设备信息


}

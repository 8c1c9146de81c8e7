/*
 * Shared network settings: a debug switch, the server success flag "1", and string error codes
 * that response flags are compared against.
 */
package cn.com.jalmevan.retrofit;

public class NetworkConfig {
    public static boolean DEBUG;

    public static String SUCCESS_FLAG = "1";

    public static String ERROR_CANCEL = "-10004";
    public static String ERROR_NO_DATA = "-10005";
    public static String ERROR_NO_NET = "-10006";
    public static String ERROR_OTHER = "-10007";

    //token失效
    public static String ERROR_TOKEN_INVALID = "-1000";
}

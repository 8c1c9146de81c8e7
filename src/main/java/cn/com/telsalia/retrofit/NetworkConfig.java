package cn.com.telsalia.retrofit;

/**
 * Codes of the retrofit calls: the server's success flag and the client's own error codes.
 */
public class NetworkConfig {

    /**
     * Compared as text with the envelope's flag.
     */
    public static String SUCCESS_FLAG = "1";

    /**
     * Client codes, strings like the server's status.
     */
    public static String ERROR_CANCEL = "-10004";
    public static String ERROR_NO_DATA = "-10005";
    public static String ERROR_OTHER = "-10007";

    //token失效
    public static String ERROR_TOKEN_INVALID = "-1000";
    //登录失效 (server status -90801)
    public static String ERROR_LOGIN_INVALID = "-90801";
}

package cn.zalbetix.base.middle.net;

/**
 * Result codes of the mall's server calls. The server answers {"flag", "message", "data"}; flag
 * SUCCESS_FLAG means success, any other flag is an error code. The negative codes below are made
 * on the device.
 */
public class NetworkConfig {

    /**
     * Compared as a string; RetrofitManager also accepts a numeric flag 1.
     */
    public static final String SUCCESS_FLAG = "1";

    /**
     * The server's code for a login it no longer accepts.
     */
    public static final String ERROR_TOKEN_INVALID = "-1000";

    /**
     * An operation on the device failed (e.g. the pay app is missing).
     */
    public static final String ERROR_OPERATION = "-10003";
    /**
     * The call succeeded without data.
     */
    public static final String ERROR_NO_DATA = "-10005";
    /**
     * No network connection.
     */
    public static final String ERROR_NO_NET = "-10006";
    /**
     * Any other failure, e.g. an answer that cannot be parsed or a null envelope.
     */
    public static final String ERROR_OTHER = "-10007";
}

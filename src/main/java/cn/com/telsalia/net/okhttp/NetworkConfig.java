package cn.com.telsalia.net.okhttp;

/**
 * Network switches set at start; with DEBUG each request and answer is written to the log.
 */
public class NetworkConfig {
    /**
     * False until the start code sets it.
     */
    public static boolean DEBUG;
}

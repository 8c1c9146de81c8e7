package cn.com.telsalia.net.exception;

/**
 * The response could not be read as the data the caller expects.
 */
public class DataException extends Exception {

    public DataException() {
        // Used when there is no detail to report, such as when Gson returns null.
        super("数据解析失败");
    }

    public DataException(String message) {
        super(message);
    }
}

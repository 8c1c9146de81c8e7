package cn.com.jalmevan.common.task;

/**
 * The failure an XUtilsHttpTask reports: an error code ("" when there is none) and a message.
 */
public class XUtilsTaskError {

    /**
     * Stays "" when the message-only constructor is used.
     */
    private String errorCode = "";
    /**
     * Stays "" only until a constructor runs, and both constructors set it.
     */
    private String errorMsg = "";

    public XUtilsTaskError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public XUtilsTaskError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

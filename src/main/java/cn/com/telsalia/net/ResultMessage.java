/*
 * Carries the outcome of one request to listeners and views: a success flag, a code, a message,
 * and optionally the exception and a description of the request. Instances are made through the
 * static factories or the public two-argument constructor, and no field changes after
 * construction. getDetailMsg joins the message, code and exception into one line for display or
 * logs.
 */
package cn.com.telsalia.net;

/**
 * How a request ended. Success has the code -10000; the client's own errors have codes from -10001
 * (unreadable data) to -10008 (login expired); any other code is the server's own.
 */
public class ResultMessage {
    public static final int CODE_SUCCESS = -10000;
    /**
     * Used by error(String) when the caller gives no code of its own.
     */
    public static final int CODE_UNKNOWN = -10007;

    private boolean success;
    private int errorCode;
    private String message;
    private Exception exception;
    private String requestInfo;

    private ResultMessage(boolean success, int errorCode, String message, Exception exception, String requestInfo) {
        this.success = success;
        this.errorCode = errorCode;
        this.message = message;
        this.exception = exception;
        this.requestInfo = requestInfo;
    }

    /**
     * Always a failure; the code is taken as given, with no exception and no request info.
     */
    public ResultMessage(int errorCode, String message) {
        this(false, errorCode, message, null, null);
    }

    public static ResultMessage success() {
        // Delegates with a null message, so getMessage() is null on a plain success.
        return success(null);
    }

    public static ResultMessage success(String message) {
        return new ResultMessage(true, CODE_SUCCESS, message, null, null);
    }

    public static ResultMessage error(String message) {
        return error(CODE_UNKNOWN, message);
    }

    public static ResultMessage error(int errorCode, String message) {
        return new ResultMessage(false, errorCode, message, null, null);
    }

    public static ResultMessage error(int errorCode, Exception e) {
        // A null exception gives a null message instead of throwing; otherwise the exception's own
        // message is used.
        return error(errorCode, e == null ? null : e.getMessage(), e);
    }

    public static ResultMessage error(int errorCode, String message, Exception e) {
        return new ResultMessage(false, errorCode, message, e, null);
    }

    /**
     * The only factory that records requestInfo; every other path leaves getRequestInfo() null.
     */
    public static ResultMessage error(int errorCode, String message, Exception e, String requestInfo) {
        return new ResultMessage(false, errorCode, message, e, requestInfo);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Exception getException() {
        return exception;
    }

    public String getRequestInfo() {
        return requestInfo;
    }

    /**
     * The message with its code and, where there is one, the exception behind it.
     */
    public String getDetailMsg() {
        StringBuilder sb = new StringBuilder();
        // A null message becomes an empty string, so error(5, (String) null) reads " (5)" and
        // success() reads " (-10000)".
        sb.append(message == null ? "" : message).append(" (").append(errorCode).append(')');
        if (exception != null) {
            // Appends the exception's toString, which normally holds its class name and message.
            sb.append(' ').append(exception);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "ResultMessage{success=" + success + ", errorCode=" + errorCode + ", message='" + message + "'}";
    }
}

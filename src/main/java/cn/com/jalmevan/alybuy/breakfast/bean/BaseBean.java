package cn.com.jalmevan.alybuy.breakfast.bean;

/**
 * The plain answer of a request that only succeeds or fails: whether it was done and the
 * server's message.
 */
public class BaseBean {
    /**
     * Stays false unless it is set.
     */
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

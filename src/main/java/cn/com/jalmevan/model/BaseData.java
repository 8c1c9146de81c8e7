package cn.com.jalmevan.model;

/**
 * The whole answer of the server: flag 1 means success, status holds an error code otherwise,
 * message (or msg) the text, data the payload.
 */
public class BaseData<T> {
    protected int flag;
    protected String status;
    protected String message;
    /**
     * Some answers put the text under msg instead of message.
     */
    protected String msg;
    protected T data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Falls back to msg when message is empty.
     */
    public String getMessage() {
        // An empty message gives msg even when msg is null too.
        return message == null || message.isEmpty() ? msg : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Any other flag is a failure, including 0 when the JSON has no flag.
     */
    public boolean isSuccess() {
        return flag == 1;
    }
}

package cn.com.telsalia.eventbus;

/**
 * A payment outcome handed over by the host app as JSON.
 */
public class PayResultEvent implements java.io.Serializable {
    private String status;
    private String msg;
    /**
     * Fields missing from the JSON read as null, and success reads as false.
     */
    private boolean success;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}

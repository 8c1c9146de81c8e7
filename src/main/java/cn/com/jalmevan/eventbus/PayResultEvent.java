package cn.com.jalmevan.eventbus;

/**
 * A payment result handed to the mall side as JSON (the mall's PayResultEvent reads the same keys).
 */
public class PayResultEvent {
    private String status;
    private int type;
    private String msg;
    private boolean success;

    /**
     * Field names are the JSON keys the mall reads, so renaming one breaks that side. isSuccess
     * lands in success.
     */
    public PayResultEvent(String status, int type, String msg, boolean isSuccess) {
        this.status = status;
        this.type = type;
        this.msg = msg;
        this.success = isSuccess;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}

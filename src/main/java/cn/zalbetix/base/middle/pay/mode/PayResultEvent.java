package cn.zalbetix.base.middle.pay.mode;

/**
 * Outcome of a payment, posted sticky on RxBus by whoever learns it (the pay app's answer):
 * type is the pay type (IPayBean.PAY_TYPE_*), status the pay app's own code.
 */
public class PayResultEvent {

    private int type;
    private String status;
    private String msg;
    private boolean success;

    /**
     * msg and success start as null and false; until the poster sets them, a reader sees a
     * failure.
     */
    public PayResultEvent(int type, String status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // For logging; status and msg are quoted, so a null shows as 'null'.
        return "PayResultEvent{type=" + type + ", status='" + status + "', msg='" + msg + "', success=" + success + '}';
    }
}

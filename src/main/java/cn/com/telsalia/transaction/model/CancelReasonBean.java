package cn.com.telsalia.transaction.model;

/**
 * A reason for cancelling an order; cstChecked marks the one picked on screen.
 */
public class CancelReasonBean implements java.io.Serializable {
    private int value;
    private String msg;
    /**
     * This is the only mutable field: it is screen state, changed through setCstChecked.
     */
    private boolean cstChecked;

    public int getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isCstChecked() {
        return cstChecked;
    }

    /**
     * Keeping a single reason checked is up to the caller, because this setter touches no other
     * bean.
     */
    public void setCstChecked(boolean cstChecked) {
        this.cstChecked = cstChecked;
    }
}

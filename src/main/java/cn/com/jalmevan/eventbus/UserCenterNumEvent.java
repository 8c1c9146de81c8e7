package cn.com.jalmevan.eventbus;

/**
 * Tells the user centre lists that something changed; msg is the kind (for example 104, an order
 * cancelled).
 */
public class UserCenterNumEvent {
    private int msg;

    /**
     * The kind code has no setter and is fixed when built.
     */
    public UserCenterNumEvent(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}

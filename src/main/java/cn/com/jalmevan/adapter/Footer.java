package cn.com.jalmevan.adapter;

/**
 * The one item of the loading footer: its state picks the footer row (1 loading, 2 no more,
 * 3 error, 4 normal).
 */
public class Footer {
    /**
     * Starts in the normal state (4), so the footer row shows as normal until a load sets another
     * state.
     */
    private int state = 4;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

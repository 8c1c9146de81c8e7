package cn.com.jalmevan.net.listener;

/**
 * Posted on the EventBus when the network comes or goes.
 */
public class NetwokStateEvent {
    private boolean ok;

    /**
     * ok is true when a network was available when the event was posted.
     */
    public NetwokStateEvent(boolean ok) {
        this.ok = ok;
    }

    public boolean isOk() {
        return ok;
    }
}

package cn.com.jalmevan.im.imservie;

/**
 * Told how one frame sent through ImSocketManager.send ended: onSuccess with the reply frame
 * (a Protol) of the same sequence id, onFaild when it could not be sent, onTimeout when no reply
 * came in time (SendListenerQueue).
 */
public interface SocketSendListener {
    void onSuccess(Object object);

    void onFaild();

    /**
     * Called on the timer thread of SendListenerQueue, not on the main thread.
     */
    void onTimeout();
}

/*
 * A process-wide singleton that maps each sequence id to its listener and send time. push stores
 * an entry when a frame goes out, pop removes it when the reply arrives, and a daemon timer
 * started by onStart removes stale entries every two seconds. Sender, receiver and timer threads
 * share the map, so a ConcurrentHashMap is used, and onStart and onDestory are synchronized on the
 * instance.
 */
package cn.com.jalmevan.im.imservie;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listeners of the frames sent and not yet answered, by sequence id. While started, a timer
 * tells the listeners whose reply is overdue (onTimeout) and drops them.
 */
public class SendListenerQueue {
    /** How long a sent frame waits for its reply. */
    static final long TIMEOUT_MILLIS = 10 * 1000;
    /**
     * A timeout is found between 10 and 12 s after push: a frame pushed at 0.5 s is 9.5 s old at
     * the 10 s check and 11.5 s old at the 12 s check, when onTimeout fires.
     */
    private static final long CHECK_PERIOD_MILLIS = 2 * 1000;

    private static final SendListenerQueue instance = new SendListenerQueue();

    /**
     * Keyed by sequence id; a push with an id already present replaces the earlier listener, which
     * is then never called.
     */
    private final Map<Integer, Pending> queue = new ConcurrentHashMap<>();
    private Timer timer;

    private static class Pending {
        final SocketSendListener listener;
        final long sentAt;

        Pending(SocketSendListener listener) {
            this.listener = listener;
            // Taken at push time, which is what the timeout is measured from.
            this.sentAt = System.currentTimeMillis();
        }
    }

    public static SendListenerQueue instance() {
        return instance;
    }

    public synchronized void onStart() {
        // A second onStart without onDestory does nothing, so only one timer runs.
        if (timer != null) {
            return;
        }
        // Daemon thread, so it does not keep the process alive.
        timer = new Timer("im-send-timeout", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkTimeout();
            }
        }, CHECK_PERIOD_MILLIS, CHECK_PERIOD_MILLIS);
    }

    public synchronized void onDestory() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Listeners still waiting are dropped without any callback.
        queue.clear();
    }

    public void push(int seqId, SocketSendListener listener) {
        // A null listener is not stored, so pop returns null for its id.
        if (listener != null) {
            queue.put(seqId, new Pending(listener));
        }
    }

    public SocketSendListener pop(int seqId) {
        Pending pending = queue.remove(seqId);
        return pending == null ? null : pending.listener;
    }

    void checkTimeout() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<Integer, Pending>> it = queue.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Pending> entry = it.next();
            if (now - entry.getValue().sentAt >= TIMEOUT_MILLIS) {
                // Removed before the callback, so a later pop for this id returns null; onTimeout
                // runs on the timer thread.
                it.remove();
                entry.getValue().listener.onTimeout();
            }
        }
    }
}

/*
 * Listens for the close-system-dialogs broadcast and passes it to a single listener. Calls must
 * come in order: setOnHomePressedListener creates the receiver, startWatch registers it and
 * stopWatch unregisters it. Until a listener has been set, both start and stop do nothing.
 */
package cn.com.jalmevan.home.fullvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the user presses Home (or holds it for the recent apps), which the
 * system announces by closing its dialogs with the reason "homekey" or "recentapps".
 */
public class HomeWatcher {
    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener listener;
    private BroadcastReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
        // A new receiver is built on every call. It reads the listener field when each broadcast
        // arrives.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                // Broadcasts without a reason are ignored, as are broadcasts received when no
                // listener is set.
                if (HomeWatcher.this.listener == null || reason == null) {
                    return;
                }
                if (reason.equals("homekey")) {
                    HomeWatcher.this.listener.onHomePressed();
                } else if (reason.equals("recentapps")) {
                    // Any reason other than these two is ignored.
                    HomeWatcher.this.listener.onHomeLongPressed();
                }
            }
        };
    }

    public void startWatch() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so this
     * should follow startWatch.
     */
    public void stopWatch() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}

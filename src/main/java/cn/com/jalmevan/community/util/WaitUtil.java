package cn.com.jalmevan.community.util;

import android.os.Handler;

/**
 * Runs a piece of work on a condition's main handler as soon as the condition holds, checking it
 * again every CHECK_MS; it stops waiting after MAX_WAIT_MS.
 */
public class WaitUtil {
    private static final long CHECK_MS = 100;
    private static final long MAX_WAIT_MS = 30 * 1000;

    public static void startWork(final ICondition condition, final Runnable work) {
        if (condition == null || work == null) {
            return;
        }
        final Handler handler = condition.getMainHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            private long waited;

            @Override
            public void run() {
                if (condition.isEstablish()) {
                    work.run();
                } else if (waited < MAX_WAIT_MS) {
                    waited += CHECK_MS;
                    handler.postDelayed(this, CHECK_MS);
                }
            }
        });
    }
}

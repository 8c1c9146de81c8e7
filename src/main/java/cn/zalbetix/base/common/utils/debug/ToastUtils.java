package cn.zalbetix.base.common.utils.debug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zalbetix.base.common.utils.Utils;
import cn.zalbetix.base.common.widget.CustomToast;

/**
 * Shows one toast at a time (a new one replaces the last); empty texts are not shown.
 */
public class ToastUtils {

    private static Toast toast;
    /**
     * Bound to the main looper so that showShortToastSafe works from any thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * Safe from any thread: the toast is posted to the main thread.
     */
    public static void showShortToastSafe(final String text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                show(text, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Runs on the caller's thread. Call it from the main thread, or use showShortToastSafe
     * instead.
     */
    private static void show(String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            // Cancelling the previous toast stops toasts from queueing up one behind another.
            toast.cancel();
        }
        toast = new CustomToast(Utils.getContext());
        toast.setText(text);
        toast.setDuration(duration);
        toast.show();
    }
}

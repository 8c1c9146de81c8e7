/*
 * Shows or hides the soft keyboard through InputMethodManager, using the focused view when there
 * is one and falling back when nothing has focus.
 */
package cn.com.telsalia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard of an activity's focused view.
 */
public class SoftInputUtils {

    public static void closedSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // Hiding needs a window token, so the decor view stands in when no view has focus.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void openSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // With no focused view there is no view to show the keyboard for, so the keyboard is
        // toggled, forced, instead.
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Opens it after delayMillis, once the screen has had time to lay out its input view.
     */
    public static void openSoftInput(final Activity activity, long delayMillis) {
        // Posts to the main looper, so the keyboard calls run on the UI thread from any caller.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, so a screen that closed during the delay is left
                // alone.
                if (activity != null && !activity.isFinishing()) openSoftInput(activity);
            }
        }, delayMillis);
    }
}

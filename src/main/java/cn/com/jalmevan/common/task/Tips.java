/*
 * Shows short or long toasts, and manages one shared "please wait" dialog. Every toast goes
 * through the private show, which drops a missing context and an empty message. The waiting dialog
 * lives in one static field: showWaitingTips reuses the dialog or replaces it, hiddenWaitingTips
 * dismisses it and clears the field, and isWatingDialogShowing reads that field.
 */
package cn.com.jalmevan.common.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.app.AppMain;

/**
 * Short messages (toasts) and the one "please wait" dialog of the older screens. Methods without
 * an activity use the screen on top.
 */
public class Tips {

    /**
     * There is at most one waiting dialog at a time; this field is null when none has been made or
     * after hiddenWaitingTips.
     */
    private static ProgressDialog waitingDialog;
    private static AlertDialog alertDialog;

    public static void showTips(String msg) {
        Activity current = AppActivities.getCurrentActivity();
        // With no activity on top, the application context is used, so the toast still appears.
        show(current != null ? current : AppMain.getApp(), msg, Toast.LENGTH_SHORT);
    }

    public static void showTips(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showTips(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showTips(String msg, Context context) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /** duration: 0 short, 1 long. */
    public static void showTips(String msg, int duration, Context context) {
        // Any value other than 1 gives a short toast, e.g. 0 or 5.
        show(context, msg, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showLongTips(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context or a null or empty message shows nothing, so callers can pass server
        // messages without checking them.
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static void showWaitingTips() {
        showWaitingTips(AppActivities.getCurrentActivity());
    }

    /** Shows the waiting dialog over the activity; one dialog at a time. */
    public static void showWaitingTips(Activity activity) {
        // A missing or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog already showing over the same activity is kept as it is; a dialog over another
        // activity is dismissed first, so two never exist at once.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            if (waitingDialog.getOwnerActivity() == activity) {
                return;
            }
            hiddenWaitingTips();
        }
        waitingDialog = new ProgressDialog(activity);
        // The owner is stored so that a later call can tell which activity the dialog belongs to.
        waitingDialog.setOwnerActivity(activity);
        // Touches outside the dialog do not close it.
        waitingDialog.setCanceledOnTouchOutside(false);
        waitingDialog.setMessage(activity.getString(R.string.common_net_wait));
        waitingDialog.show();
    }

    public static void hiddenWaitingTips() {
        if (waitingDialog != null) {
            try {
                // Any exception from dismiss is printed and ignored, and the field is cleared in
                // either case, so the next show starts fresh.
                waitingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            waitingDialog = null;
        }
    }

    public static void hiddenWaitingTips(Activity activity) {
        hiddenWaitingTips();
    }

    public static boolean isWatingDialogShowing() {
        // True only while a dialog exists and is on screen.
        return waitingDialog != null && waitingDialog.isShowing();
    }

    public static boolean isAlertShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }
}

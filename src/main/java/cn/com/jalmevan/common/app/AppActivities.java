package cn.com.jalmevan.common.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the older screens that are open, oldest first. Screens push themselves when made
 * and remove themselves when finished or destroyed.
 */
public class AppActivities {

    /**
     * A plain list: no method locks it, and it is not synchronized.
     */
    private static final List<Activity> STACK = new ArrayList<>();

    public static void pushActivity(Activity activity) {
        // Null and a screen already held are ignored, so a screen appears at most once.
        if (activity != null && !STACK.contains(activity)) {
            STACK.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        // Removing a screen that is not held changes nothing.
        STACK.remove(activity);
    }

    /** The screen on top, or null when none is open. */
    public static Activity getCurrentActivity() {
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
    }

    public static int getActivityStackSize() {
        return STACK.size();
    }

    public static boolean isCurrentActivity(Class<?> cls) {
        Activity current = getCurrentActivity();
        // Exact class match; a subclass of cls does not count.
        return current != null && current.getClass() == cls;
    }

    /** Finishes every open screen of the given class. */
    public static void finishTheActivity(Class<?> cls) {
        // Loops over a copy because the loop removes from STACK, which would break iteration over
        // the list itself.
        for (Activity activity : new ArrayList<>(STACK)) {
            if (activity.getClass() == cls) {
                activity.finish();
                STACK.remove(activity);
            }
        }
    }

    /** Finishes the screens above the topmost one of the given class; none when it is not open. */
    public static void popToActivity(Class<?> cls) {
        int index = -1;
        // Searches from the top, so the topmost instance wins. With A, B, A, C open, popping to A
        // finishes only C.
        for (int i = STACK.size() - 1; i >= 0; i--) {
            if (STACK.get(i).getClass() == cls) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        while (STACK.size() > index + 1) {
            STACK.remove(STACK.size() - 1).finish();
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(STACK)) {
            activity.finish();
        }
        // Cleared after the loop, so screens that did not remove themselves on finish are dropped
        // too.
        STACK.clear();
    }

    /** The simple names of the open screens, oldest first, separated by "/". */
    public static String getActivityPath() {
        StringBuilder sb = new StringBuilder();
        for (Activity activity : STACK) {
            // Each name gets a leading '/', so two screens give "/Main/Detail". No screens give
            // "".
            sb.append('/').append(activity.getClass().getSimpleName());
        }
        return sb.toString();
    }
}

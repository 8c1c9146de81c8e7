/*
 * Static helpers around InputMethodManager. They open the keyboard for an EditText, close it
 * through a view's window token or the activity's focused view, and test the window's fullscreen
 * flag. observeLocalSoftKeyboard adds a global layout listener that works out from the window's
 * visible frame whether the keyboard is open.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard and watches its height.
 */
public class KeyboardUtils {

    public static boolean isFullScreen(final Activity activity) {
        // The flags are masked with FLAG_FULLSCREEN, so only that bit decides the result and other
        // window flags do not matter.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static void openSoftKeyboard(EditText et) {
        if (et != null) {
            // showSoftInput acts on the view that has input focus, so the EditText is made
            // focusable and takes focus first.
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, 0);
        }
    }

    public static void closeSoftKeyboard(View view) {
        // A view that is not attached has no window token, so there is nothing to hide and the
        // call does nothing.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void closeSoftKeyboard(Context context) {
        // With a context that is not an Activity, or with no focused view, the keyboard is left as
        // it is.
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            closeSoftKeyboard(((Activity) context).getCurrentFocus());
        }
    }

    /**
     * The content view of the activity.
     */
    public static View getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Tells the listener when the keyboard opens (with its height) and closes, judged from the
     * visible part of the activity's window.
     */
    public static void observeLocalSoftKeyboard(Activity activity, final SoftKeyboardSizeWatchLayout.OnResizeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // pop holds the last reported state, so the listener hears only changes and not every
            // layout pass.
            private boolean pop;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // Example: a root view 2000 px tall with a visible bottom of 1200 gives 800; since
                // 800 > 400 (a fifth), the keyboard counts as open with height 800. Smaller gaps,
                // such as a navigation bar, count as closed.
                int keyboardHeight = root.getRootView().getHeight() - r.bottom;
                boolean nowPop = keyboardHeight > root.getRootView().getHeight() / 5;
                if (nowPop != pop) {
                    pop = nowPop;
                    if (nowPop) {
                        listener.OnSoftPop(keyboardHeight);
                    } else {
                        listener.OnSoftClose();
                    }
                }
            }
        });
    }
}

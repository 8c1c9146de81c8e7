package cn.com.jalmevan.sell.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup around one content view that closes on an outside tap; it can dim the activity behind
 * it, and shows in the middle of the screen, under an anchor, or above one.
 */
public class SellPopupWindow extends PopupWindow {
    protected View view;

    public SellPopupWindow(View view) {
        this(ViewGroup.LayoutParams.MATCH_PARENT, view);
    }

    public SellPopupWindow(int width, View view) {
        // The last argument makes the popup focusable, so it takes key input and the back key
        // closes it; the height always wraps the content.
        super(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.view = view;
        setOutsideTouchable(true);
        // On older Android versions an outside tap dismisses the popup only when a background
        // drawable is set. A fully transparent one leaves the content's own background as the only
        // visible one.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Sets the alpha of the activity window behind the popup, 0 transparent to 1 opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        Activity activity = activity(view.getContext());
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void showFromMiddle() {
        Activity activity = activity(view.getContext());
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void showAsDropDownFromTop(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * Shows the popup above the anchor.
     */
    public void showAsPopUp(View anchor) {
        // The height is unknown until measured. The offset moves the popup from below the anchor's
        // bottom to above its top: anchor 100 px and popup 300 px give a y offset of -400.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -anchor.getHeight() - view.getMeasuredHeight());
    }

    private static Activity activity(Context context) {
        // Walks the wrapper chain to the first Activity. For a context with no Activity behind it
        // this returns null, and the callers then do nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

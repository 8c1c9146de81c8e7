/*
 * Shows a transparent, focusable popup that closes on outside touches, placed beside an anchor
 * view in window coordinates. The constructor sizes the popup to wrap its content view and then
 * calls init. Init records the content's Activity and adds a one-shot layout listener that caches
 * the content's height after its first layout. Until then height stays 0. showAsPopUp puts the
 * popup's left edge at the anchor's right edge, plus the given offsets.
 */
package cn.com.jalmevan.brand.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public class BrandIndexMorePopupWindow extends PopupWindow {

    private Activity context;
    private View view;
    private int height;

    public BrandIndexMorePopupWindow(View view) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init(view);
    }

    protected void init(View view) {
        this.view = view;
        // The content view must be created with an Activity context; any other context makes this
        // cast throw ClassCastException.
        this.context = (Activity) view.getContext();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        if (height == 0) {
            ViewTreeObserver vto = this.view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the height is captured only on the
                    // first layout pass.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    height = view.getHeight();
                }
            });
        }
    }

    // Shows the popup to the right of the anchor view, shifted by the given offsets
    public void showAsPopUp(View view, int xOff, int yoff) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // For an anchor at window x=100 with width 50, xOff=10 and yoff=5, the popup's left edge
        // is at x=160 and its top at the anchor's top plus 5.
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() + xOff, location[1] + yoff);
        update();
    }

    public void showAsPopUp(View view) {
        showAsPopUp(view, 0, 0);
    }
}

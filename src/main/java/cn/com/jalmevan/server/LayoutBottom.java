/*
 * A RelativeLayout that lets one optional listener watch every touch event dispatched to it,
 * without changing how children handle events or whether an event counts as consumed.
 */
package cn.com.jalmevan.server;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class LayoutBottom extends RelativeLayout {
    private onEventLisentner onEventLisentner;

    public LayoutBottom(Context context) {
        super(context);
    }

    public LayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch runs first, so children see the event before the listener does. Its
        // result is returned unchanged, so the listener can observe events but cannot consume or
        // block them.
        boolean is = super.dispatchTouchEvent(ev);
        if (onEventLisentner != null) {
            onEventLisentner.onEvent(ev);
        }
        return is;
    }

    public void setOnEventLisentner(onEventLisentner onEventLisentner) {
        this.onEventLisentner = onEventLisentner;
    }

    /**
     * The interface is package-private, so only code in this package can implement it and register
     * with this layout.
     */
    interface onEventLisentner {
        void onEvent(MotionEvent ev);
    }
}

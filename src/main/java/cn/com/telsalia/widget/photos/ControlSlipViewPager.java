package cn.com.telsalia.widget.photos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager of the photo pages; swiping can be switched off (setSlip(false)).
 */
public class ControlSlipViewPager extends ViewPager {
    private boolean slip = true;

    public ControlSlipViewPager(Context context) {
        super(context);
    }

    public ControlSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setSlip(boolean slip) {
        this.slip = slip;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With slip off the pager neither intercepts nor handles touches. Children still get
            // them, and pages change only from code.
            return slip && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pinch in a zoomed photo can hand the pager pointer ids it has not seen.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slip && super.onTouchEvent(ev);
    }
}

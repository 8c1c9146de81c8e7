/*
 * Draws a bar 3dp tall along the bottom edge, under the selected tab of the inherited tab row.
 * select in the parent invalidates the view, so the bar moves with each page change.
 */
package cn.com.telsalia.widget.headerviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Title tabs of a ViewPager with a line under the selected tab.
 */
public class PagerSlidingTabStrip extends PagerTabIndicator {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, the view may be skipped when drawing, and onDraw would never paint the
        // bar.
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#ffdf00"));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No bar is drawn when the position has no tab, for example before any tabs have been
        // built.
        if (currentPosition >= 0 && currentPosition < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentPosition);
            int height = getHeight();
            canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, indicatorPaint);
        }
    }
}

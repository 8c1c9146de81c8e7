/*
 * Lets the flow layout place the children, then walks the same children over their measured widths
 * to report which child begins each new line. Nothing is computed without a listener. The report
 * is repeated on every layout pass, so the listener can be called many times for the same child.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.com.jalmevan.widget.FlowViewGroup;

/**
 * A flow layout (FlowViewGroup) that tells its listener of each child that starts a new line, with
 * that line's index (0 is the first line).
 */
public class AycFlowLayout extends FlowViewGroup {

    public interface ChangeLineLisntner {
        void onChangeLine(int line, View view);
    }

    private ChangeLineLisntner changeLineLisntner;

    public AycFlowLayout(Context context) {
        super(context);
    }

    public AycFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeLineLisntner(ChangeLineLisntner changeLineLisntner) {
        this.changeLineLisntner = changeLineLisntner;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changeLineLisntner == null) {
            return;
        }
        // Right limit in the layout's own coordinates: width minus right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and are skipped; INVISIBLE ones still count.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is expected to carry MarginLayoutParams, since margins are part of its
            // width.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x + cw > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                line++;
                changeLineLisntner.onChangeLine(line, child);
            }
            x += cw;
        }
    }
}

package cn.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows are {@link SlideView}s when it holds addresses: touches are handed to the row
 * under the finger so that it can slide open.
 */
public class ListViewCompat extends ListView {

    private boolean address;
    private SlideView mFocusedItemView;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rows are sliding address rows. */
    public void isAddress(boolean address) {
        this.address = address;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (address) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Only a DOWN picks the row; the rest of the gesture goes to that row even if the
                // finger leaves it.
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                mFocusedItemView = null;
                if (position != INVALID_POSITION) {
                    // getChildAt counts only visible rows, so the position is offset by the first
                    // visible one.
                    View row = getChildAt(position - getFirstVisiblePosition());
                    if (row instanceof SlideView) {
                        mFocusedItemView = (SlideView) row;
                    }
                }
            }
            if (mFocusedItemView != null) {
                mFocusedItemView.onRequireTouchEvent(event);
            }
        }
        // The list still handles every event, so it scrolls and clicks as usual.
        return super.onTouchEvent(event);
    }
}

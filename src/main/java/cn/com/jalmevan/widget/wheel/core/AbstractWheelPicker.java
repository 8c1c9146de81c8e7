package cn.com.jalmevan.widget.wheel.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the item at the centre is the selected one; dragging turns the wheel and
 * on release it settles on the nearest item and tells the listener.
 */
public abstract class AbstractWheelPicker extends View {
    /**
     * States passed to onWheelScrollStateChanged.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    /**
     * A listener with nothing to do by default.
     */
    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    /**
     * Never null, since setData turns null into an empty list; a given list is kept, not copied.
     */
    protected List<String> data = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int itemIndex;
    protected int itemCount = 5;
    protected int itemSpace;
    protected int textSize;
    protected int textColor = Color.GRAY;
    protected int currentTextColor = Color.BLACK;
    /**
     * Pixels the wheel is dragged off the centre row, positive downwards; set back to 0 on release
     * and by setItemIndex.
     */
    protected float offset;
    protected float lastY;
    protected OnWheelChangeListener listener;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are 16sp text with 16dp between rows.
        textSize = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        itemSpace = (int) (16 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // Keeps the selection inside the new list: index 7 with 3 items becomes 2, and an empty
        // list gives 0.
        itemIndex = Math.max(0, Math.min(itemIndex, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setItemIndex(int index) {
        itemIndex = index;
        offset = 0;
        invalidate();
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        requestLayout();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public void setTextSize(int size) {
        textSize = size;
        requestLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    protected int itemHeight() {
        return textSize + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        int width = 0;
        for (String s : data) {
            width = Math.max(width, (int) paint.measureText(s == null ? "" : s));
        }
        width += getPaddingLeft() + getPaddingRight();
        // Tall enough for exactly itemCount rows: textSize 48, itemSpace 48 and 5 items give 480
        // px plus padding.
        int height = itemHeight() * itemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items touches are not handled, so they go to the parent.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Once a drag starts, a scrolling parent may not take the following moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                offset += dy;
                // A drag down (positive offset) moves to earlier items. With itemHeight 96 and
                // offset 200, shift is -2, so itemIndex 5 becomes 3 and offset becomes 200 - 192 =
                // 8.
                int shift = (int) (-offset / itemHeight());
                if (shift != 0) {
                    // At either end the index is clamped and offset only loses the rows actually
                    // moved, so offset can keep growing past an end.
                    int next = Math.max(0, Math.min(data.size() - 1, itemIndex + shift));
                    offset += (next - itemIndex) * itemHeight();
                    itemIndex = next;
                }
                if (listener != null) {
                    listener.onWheelScrolling(0, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the item under the centre with no animation; the listener gets the
                // index and text after every drag.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                    listener.onWheelSelected(itemIndex, data.get(itemIndex));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

/*
 * Draws a vertical picker of adapter texts and lets a drag change the current item. onMeasure asks
 * for room for five rows, each 2.4 times the text size tall. onDraw puts the current item on the
 * vertical centre between two lines, with up to three items on each side, shifted by the drag
 * offset. onTouchEvent adds finger movement to dragOffset; each time it passes half a row,
 * setCurrentItem moves one step, wraps or clamps the index and calls every changing listener.
 * Lifting the finger drops any leftover offset, so the rows snap back into place.
 */
package cn.zalbetix.base.common.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: the current item in the middle between lines, its neighbours above and below,
 * dragged up or down to change the item (round and round when cyclic).
 */
public class WheelView extends View {

    /**
     * The number of rows the view asks height for. Drawing goes one row further on each side so
     * that partly shown rows appear during a drag.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<AbOnWheelChangedListener> changingListeners = new ArrayList<>();
    private AbWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private float textSize;
    /**
     * The last touch y, so each move event adds only its own movement.
     */
    private float lastY;
    /**
     * Pixels the rows are shifted by the current drag. After each move it stays between minus and
     * plus half a row, and it is zero while no finger is down.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = sp(16);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        // Example: with 16 sp text at a density where that is 32 px, a row is 76.8 px and
        // onMeasure asks for 384 px.
        return textSize * 2.4f;
    }

    public void setAdapter(AbWheelAdapter adapter) {
        this.adapter = adapter;
        // The current index is pulled back into the new range without telling the listeners; an
        // empty adapter leaves it at 0.
        int count = count();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public AbWheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setValueTextSize(int sp) {
        // Requests a new layout because the measured height depends on the text size.
        this.textSize = sp(sp);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(AbOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item (wrapped round when cyclic, else kept in range) and tells the listeners
     * when it changed.
     */
    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo keeps negative values in range: with 10 items, -1 gives ((-1 % 10)
            // + 10) % 10 = 9, and 12 gives 2.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners hear only real changes; clamping at an end gives the same index and calls none
        // of them.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners are called over a copy, so a listener can add another listener during the
            // call without breaking the loop.
            for (AbOnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        // Width follows the parent's spec. Height is the five-row size, unless the spec is exact
        // or is a smaller AT_MOST limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // The two lines frame the middle row, one row high and centred on the view.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        paint.setTextSize(textSize);
        // With five visible rows this is 3, so seven rows are drawn, from three before the current
        // item to three after it.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i sits i rows from the centre, plus the drag shift.
            float y = centerY + i * h + dragOffset;
            // Only the centre row at rest is dark; during a drag every row is drawn in the light
            // colour.
            paint.setColor(i == 0 && dragOffset == 0 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
            // Subtracting half of descent plus ascent centres the glyphs vertically on y, because
            // ascent is negative.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents such as scrolling containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                // Dragging down gives a positive offset and shows earlier items. Past half a row
                // the index goes down by one and the offset loses a row: with 80 px rows, an
                // offset of 50 becomes -30 and the previous item becomes current.
                while (dragOffset > h / 2) {
                    dragOffset -= h;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset < -h / 2) {
                    dragOffset += h;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover offset is dropped without picking a nearer row; the item set during
                // the move stays current.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

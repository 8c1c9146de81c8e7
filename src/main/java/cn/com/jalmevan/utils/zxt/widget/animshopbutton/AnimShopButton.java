/*
 * Draws a count stepper and turns taps on its two ends into count changes. The count lives in
 * mCount, kept between 0 and mMaxCount by the tap handlers; onTouchEvent picks add or delete from
 * where the finger lifts, and onAddClick or onDelClick sets the new count, runs the
 * onCount*Success hook (which redraws in this class) and then tells the listener. onMeasure asks
 * for room for three circle widths in a row, and onDraw draws at the diameter that fits the padded
 * height.
 */
package cn.com.jalmevan.utils.zxt.widget.animshopbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.jalmevan.utils.zxt.widget.IAddDelViewInterface;

/**
 * The cart button of goods lists: a round "+" on the right and, once the count is above zero, a
 * round "-" on the left with the count between them. A tap on "+" or "-" changes the count by one
 * within zero and the maximum (the stock) and tells the listener; subclasses change what a tap
 * does by overriding onAddClick and onDelClick. Sold-out goods show "补货中" and take no taps.
 */
public class AnimShopButton extends View implements IAddDelViewInterface {

    private static final int ADD_COLOR = Color.parseColor("#FFDC5B");
    private static final int DEL_COLOR = Color.parseColor("#999999");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    protected int mCount;
    /**
     * Integer.MAX_VALUE lets adds go on without limit until setMaxCount is called.
     */
    protected int mMaxCount = Integer.MAX_VALUE;
    /**
     * The least that can be bought at once; the first add goes straight to it when it is above 1.
     */
    protected int minBuyNumber = 1;
    protected IOnAddDelListener mOnAddDelListener;
    /**
     * When true, onDraw draws only the grey pill and onTouchEvent consumes nothing.
     */
    private boolean isReplenish;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density turns dp into pixels: 22dp circles, 14dp text and a 1dp outline.
        density = context.getResources().getDisplayMetrics().density;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        setClickable(true);
    }

    @Override
    public void setCount(int count) {
        // Negative counts become 0, but nothing here clamps to mMaxCount, so a count above the
        // maximum can be set and the next add then reports COUNT_MAX.
        mCount = Math.max(count, 0);
        invalidate();
    }

    @Override
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        invalidate();
    }

    public void setMinBuyNumber(int minBuyNumber) {
        // No redraw: the value only matters on the next add or delete.
        this.minBuyNumber = minBuyNumber;
    }

    /**
     * Sold out: shows "补货中" and takes no taps.
     */
    public void setReplenish(boolean replenish) {
        isReplenish = replenish;
        invalidate();
    }

    @Override
    public void setOnAddDelListener(IOnAddDelListener listener) {
        mOnAddDelListener = listener;
    }

    protected void onAddClick() {
        // At or above the maximum the count is left as is and the listener hears COUNT_MAX.
        if (mCount >= mMaxCount) {
            if (mOnAddDelListener != null) mOnAddDelListener.onAddFailed(mCount, IOnAddDelListener.FailType.COUNT_MAX);
            return;
        }
        // From zero with a minimum above 1 the count jumps to the minimum, capped by the maximum:
        // min 5, max 10 gives 5; min 5, max 3 gives 3. Otherwise it goes up by one.
        mCount = mCount == 0 && minBuyNumber > 1 ? Math.min(minBuyNumber, mMaxCount) : mCount + 1;
        onCountAddSuccess();
        if (mOnAddDelListener != null) mOnAddDelListener.onAddSuccess(mCount);
    }

    protected void onDelClick() {
        if (mCount <= 0) {
            if (mOnAddDelListener != null) mOnAddDelListener.onDelFaild(mCount, IOnAddDelListener.FailType.COUNT_MIN);
            return;
        }
        // With a minimum above 1, going below it drops straight to zero: min 5 turns 5 (or 3) into
        // 0 and 6 into 5. With a minimum of 1 it is just minus one.
        mCount = minBuyNumber > 1 && mCount <= minBuyNumber ? 0 : mCount - 1;
        onCountDelSuccess();
        if (mOnAddDelListener != null) mOnAddDelListener.onDelSuccess(mCount);
    }

    protected void onCountAddSuccess() {
        invalidate();
    }

    protected void onCountDelSuccess() {
        invalidate();
    }

    private float diameter() {
        // 22dp unless the padded height is smaller: at density 2 that is 44px, but a 40px-high
        // view without padding gets 40.
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), 22 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three diameters wide, one per circle and one for the count between them; resolveSize
        // lets an exact or at-most spec from the parent win.
        int d = (int) (22 * density);
        int w = resolveSize(d * 3 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(d + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = diameter();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float right = getWidth() - getPaddingRight();
        // Ascent is negative, so subtracting half of descent plus ascent puts the baseline where
        // the glyphs sit centred on cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        if (isReplenish) {
            fillPaint.setColor(Color.parseColor("#CCCCCC"));
            RectF r = new RectF(getPaddingLeft(), cy - d / 2, right, cy + d / 2);
            canvas.drawRoundRect(r, d / 2, d / 2, fillPaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText("补货中", r.centerX(), textY, textPaint);
            return;
        }
        // The "+" circle touches the right padding edge.
        float addCx = right - d / 2;
        fillPaint.setColor(ADD_COLOR);
        canvas.drawCircle(addCx, cy, d / 2, fillPaint);
        textPaint.setColor(TEXT_COLOR);
        canvas.drawText("+", addCx, textY, textPaint);
        if (mCount > 0) {
            float delCx = getPaddingLeft() + d / 2;
            strokePaint.setColor(DEL_COLOR);
            // The radius is pulled in by one stroke width so the outline stays inside the same
            // d-wide circle as "+".
            canvas.drawCircle(delCx, cy, d / 2 - density, strokePaint);
            textPaint.setColor(DEL_COLOR);
            canvas.drawText("-", delCx, textY, textPaint);
            textPaint.setColor(TEXT_COLOR);
            // The count sits halfway between the two circle centres.
            canvas.drawText(String.valueOf(mCount), (delCx + addCx) / 2, textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means the gesture is not consumed, so no tap is handled.
        if (!isEnabled() || isReplenish) return false;
        // Acting only on lift, while returning true for every event, keeps the down consumed so
        // the up still arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float d = diameter();
            float x = event.getX();
            // The rightmost diameter adds and, only while "-" is drawn, the leftmost diameter
            // deletes; a lift over the count changes nothing but still performs a click.
            if (x >= getWidth() - getPaddingRight() - d) {
                onAddClick();
            } else if (mCount > 0 && x <= getPaddingLeft() + d) {
                onDelClick();
            }
            performClick();
        }
        return true;
    }
}

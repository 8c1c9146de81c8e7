// Stand-in for zyyoona7 WheelView: a vertical wheel picker that draws its items' texts (toString)
// around the selected one; dragging turns the wheel and it settles on the nearest item.
package com.zyyoona7.wheel;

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

public class WheelView<T> extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private List<T> mData = new ArrayList<>();
    private int mSelectedItemPosition;
    /** Scroll distance in pixels from item 0 being centred. */
    private float mScrollY;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2.5f);
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        setSelectedItemPosition(0);
    }

    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty()) {
            mSelectedItemPosition = 0;
        } else {
            mSelectedItemPosition = Math.max(0, Math.min(position, mData.size() - 1));
        }
        mScrollY = mSelectedItemPosition * mItemHeight;
        invalidate();
    }

    /** The selected item, or null while the wheel has no items. */
    public T getSelectedItemData() {
        return mData.isEmpty() ? null : mData.get(mSelectedItemPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        for (T item : mData) {
            width = Math.max(width, (int) mPaint.measureText(String.valueOf(item)) + getPaddingLeft() + getPaddingRight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + i * mItemHeight - mScrollY;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mPaint.setColor(i == mSelectedItemPosition ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = (mData.size() - 1) * mItemHeight;
                mScrollY = Math.max(0, Math.min(max, mScrollY + mLastY - event.getY()));
                mLastY = event.getY();
                mSelectedItemPosition = Math.round(mScrollY / mItemHeight);
                invalidate();
                return true;
            // Release snaps straight to the nearest item in this stub, whereas the library's wheel
            // also flings by the release velocity, animates the settle and reports the pick to its
            // OnItemSelectedListener, which this stub does not have.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelectedItemPosition(Math.round(mScrollY / mItemHeight));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

/*
 * Builds a row from a full-width content frame and a red delete holder that is laid out just
 * beyond the content's right edge, and reveals the holder by scrolling the row horizontally. The
 * owning list passes each touch to onRequireTouchEvent. Down reports "moving", move drags the
 * scroll within 0 to the holder's width, and up or cancel snaps the row open or shut and reports
 * the result. shrink closes an open row from code.
 */
package cn.com.jalmevan.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

/**
 * A list row that slides left to show its delete button (the view with id "holder"). Its listener
 * hears the status each time: 0 closed, 1 moving, 2 open.
 */
public class SlideView extends LinearLayout {

    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(View view, int status);
    }

    private final FrameLayout mContent;
    /**
     * Holds the delete label; its id R.id.holder is how outside code can find it.
     */
    private final LinearLayout mHolder;
    private OnSlideListener mListener;
    /**
     * x of the previous move event; each move scrolls by the distance from it.
     */
    private float mLastX;
    /**
     * x where the gesture began; on release it measures the whole swipe.
     */
    private float mDownX;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mContent = new FrameLayout(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHolder = new LinearLayout(context);
        mHolder.setId(R.id.holder);
        mHolder.setGravity(Gravity.CENTER);
        mHolder.setBackgroundColor(Color.RED);
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        mHolder.addView(delete);
        // 80 dp wide; at density 3.0 the holder is 240 px.
        int width = (int) (80 * getResources().getDisplayMetrics().density);
        addView(mHolder, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        mContent.removeAllViews();
        mContent.addView(view);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass measures the holder, whose measured width onLayout uses.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content takes the whole row; the holder lies beyond its right edge.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        mContent.layout(0, 0, width, b - t);
        // The holder starts at x = width, so it is off-screen until the row's scrollX grows toward
        // its width.
        mHolder.layout(width, 0, width + mHolder.getMeasuredWidth(), b - t);
    }

    /** Closes the row. */
    public void shrink() {
        // A row that is already closed is left alone and reports nothing.
        if (getScrollX() != 0) {
            scrollTo(0, 0);
            notifyStatus(OnSlideListener.SLIDE_STATUS_OFF);
        }
    }

    /** Handles a touch of the row (the list hands them on). */
    public void onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mLastX = x;
                // The listener hears "moving" at every touch-down, before it is known whether the
                // finger will move.
                notifyStatus(OnSlideListener.SLIDE_STATUS_START_SCROLL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes mLastX - x positive, so scrollX grows: a finger
                // going from 200 to 190 adds 10 px.
                int scroll = (int) (getScrollX() + mLastX - x);
                // Clamped so the row never scrolls right of closed (0) or past the holder's full
                // width.
                scrollTo(Math.max(0, Math.min(mHolder.getWidth(), scroll)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 160 px holder, the row opens if more than 80 px is revealed, or if the
                // finger ended more than 80 px left of where it went down.
                boolean open = getScrollX() > mHolder.getWidth() / 2 || (mDownX - x) > mHolder.getWidth() / 2f;
                scrollTo(open ? mHolder.getWidth() : 0, 0);
                notifyStatus(open ? OnSlideListener.SLIDE_STATUS_ON : OnSlideListener.SLIDE_STATUS_OFF);
                break;
            default:
                break;
        }
    }

    private void notifyStatus(int status) {
        if (mListener != null) {
            mListener.onSlide(this, status);
        }
    }
}

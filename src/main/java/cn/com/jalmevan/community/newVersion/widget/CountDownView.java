/*
 * Draws a countdown as rounded boxes of single digits in hours:minutes:seconds form, with two-dot
 * dividers between the groups. setTime turns a millisecond remainder into a list of ItemTime
 * cells, onMeasure sizes the view from that list and onDraw paints it. After inflation a Timer
 * thread subtracts a second every second and calls postInvalidate until the remainder is no longer
 * positive. Because that thread rebuilds the list while the UI thread measures and draws it, all
 * three methods are synchronized on the view. Box size, margin and colours come from the
 * CountDownView styleable attributes read in the two-argument constructor.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.jalmevan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownView extends View {
    private Paint itemPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint pointPaint = new Paint();
    /**
     * Remaining milliseconds, decremented by the timer thread.
     */
    private long time;
    private float itemSize;
    private float itemMargin;
    int interval = 1000;
    /**
     * Cells in display order; every setTime call clears and rebuilds the list.
     */
    List<ItemTime> itemTime = new ArrayList<>();


    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownView, 0, 0);
        try {
            textPaint.setTextSize(typedArray.getDimension(R.styleable.CountDownView_text_size, 15));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setStrokeWidth(3);
            textPaint.setColor(typedArray.getColor(R.styleable.CountDownView_text_color, Color.WHITE));
            itemPaint.setColor(typedArray.getColor(R.styleable.CountDownView_item_color, Color.BLACK));
            itemSize = typedArray.getDimension(R.styleable.CountDownView_item_size, -1 << 24);
            itemMargin = typedArray.getDimension(R.styleable.CountDownView_item_margin, -1 << 24);
        } finally {
            typedArray.recycle();
        }

        pointPaint.setColor(Color.BLACK);
        pointPaint.setStrokeWidth(10);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each divider takes 10 px plus the margin and each digit takes itemSize plus the margin.
        // For example, 00:01:30 has 6 digits and 2 dividers, so the width is 6 × (itemSize +
        // itemMargin) + 2 × (10 + itemMargin) and the height is one box.
        float x = 0;
        for (int i = 0; i < itemTime.size(); i++) {
            if (itemTime.get(i).divide) {
                x = x + 10 + itemMargin;
            } else {
                x = x + itemSize + itemMargin;
            }
        }
        setMeasuredDimension((int) x, (int) itemSize);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = 0;
        for (int i = 0; i < itemTime.size(); i++) {
            if (itemTime.get(i).divide) {
                // The two dots of a divider sit at the divider's left edge, at a quarter and at
                // three quarters of the box height.
                canvas.drawPoint(x, itemSize / 4, pointPaint);
                canvas.drawPoint(x, itemSize * 3 / 4, pointPaint);
                x = x + 10 + itemMargin;
            } else {
                RectF rectF = new RectF(x, 0, x + itemSize, itemSize);
                canvas.drawRoundRect(rectF, 5, 5, itemPaint);
                Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                // Centres the text vertically: taking the box midpoint minus the midpoint of the
                // font's top and bottom metrics gives a baseline that puts the glyphs' middle on
                // the box's middle.
                int baseline = (int) (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
                try {
                    canvas.drawText(itemTime.get(i).time, rectF.centerX(), baseline, textPaint);
                } catch (Exception e) {
                    interval = interval + 1000;
                    task.cancel();
                    mTimer.purge();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            if (time > 0) {
                                setTime(time -= interval);
                                postInvalidate();
                            }
                        }
                    };
                    mTimer.schedule(task, 0, interval);
                    return;
                }

                x = x + itemSize + itemMargin;
            }

        }
    }

    Timer mTimer;
    TimerTask task;

    /**
     * The countdown only starts for views inflated from XML; the first run fires at once and later
     * runs follow every 1000 ms.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTimer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Once time is not positive the task stops changing it. A remainder under a
                // second, such as 500, ends at -500, which still renders as 00:00:00.
                if (time > 0) {
                    setTime(time -= 1000);
                    postInvalidate();
                }
            }
        };
        mTimer.schedule(task, 0, 1000);
    }


    /**
     * endTime is in seconds since the epoch and becomes the milliseconds left, clamped to 0 for
     * past times. A new value is taken only while no countdown is running (time <= 0), so repeated
     * calls do not reset a live countdown.
     */
    public void initTime(long endTime) {
        long newTime = (endTime * 1000 - new Date().getTime());
        newTime = newTime > 0 ? newTime : 0;
        if (time <= 0)
            setTime(newTime);
    }

    public synchronized void setTime(long time) {
        this.itemTime.clear();
        this.time = time;
        // Example: 3,690,000 ms gives hour 1, then 90,000 / 60,000 = minute 1 and 30,000 / 1000 =
        // second 30, so the cells read 01:01:30.
        int hour = (int) (time / 3600000);
        getItemInt(hour);
        this.itemTime.add(new ItemTime("", true));
        int minute = (int) ((time % 3600000) / 60000);
        getItemInt(minute);
        this.itemTime.add(new ItemTime("", true));
        int second = (int) (((time % 3600000) % 60000) / 1000);
        getItemInt(second);
    }

    /**
     * Pads a single digit with a leading zero and splits longer numbers into one cell per digit,
     * so 5 becomes 0,5 and 123 hours becomes three cells.
     */
    private void getItemInt(int value) {
        char[] values = String.valueOf(value).toCharArray();
        if (values.length >= 2) {
            for (int i = 0; i < values.length; i++) {
                itemTime.add(new ItemTime(String.valueOf(values[i]), false));
            }
        } else {
            itemTime.add(new ItemTime("0", false));
            itemTime.add(new ItemTime(String.valueOf(values[0]), false));
        }
    }

    class ItemTime {
        public ItemTime(String t, boolean d) {
            this.time = t;
            this.divide = d;
        }

        String time;
        boolean divide;
    }
}

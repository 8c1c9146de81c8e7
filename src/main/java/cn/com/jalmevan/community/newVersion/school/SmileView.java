package cn.com.jalmevan.community.newVersion.school;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mark under the selected school-forum tab: a smile-shaped arc in the tab's colour.
 */
public class SmileView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SmileView(Context context) {
        this(context, null);
    }

    public SmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#fff100"));
    }

    public void setTopColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Draws the mark in from the middle, as the tab turns selected.
     */
    public void start() {
        setScaleX(0f);
        animate().scaleX(1f).setDuration(200).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2f, getHeight() / 4f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, -getHeight() + stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 20, 140, false, paint);
    }
}

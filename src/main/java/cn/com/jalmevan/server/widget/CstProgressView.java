/*
 * Draws a rounded bar whose filled width is the shown value divided by max, capped at the full
 * width. setProgress jumps straight to a value, while startAnim moves the shown value from 0 up to
 * progress over duration and redraws on each frame. setRadius, setMax and setDuration do not
 * redraw by themselves, so they only take effect on the next draw or animation; call them before
 * startAnim.
 */
package cn.com.jalmevan.server.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The growth bar of a membership card: a rounded bar filled to progress of max in one colour;
 * startAnim fills it from empty over the duration.
 */
public class CstProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float radius;
    private int max = 100;
    private int progress;
    /**
     * The value actually drawn, which differs from progress only while an animation runs.
     */
    private float shown;
    private int duration;

    public CstProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        shown = progress;
        invalidate();
    }

    public void startAnim() {
        // duration stays 0 until setDuration is called, so call that first for a visible fill.
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress).setDuration(duration);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: max 100, shown 40 and a width of 250 give part 0.4 and a bar 100 wide; shown
        // 150 is capped at 1. A max of 0 or less draws an empty bar instead of dividing by zero.
        float part = max <= 0 ? 0 : Math.min(1f, shown / max);
        bar.set(0, 0, getWidth() * part, getHeight());
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}

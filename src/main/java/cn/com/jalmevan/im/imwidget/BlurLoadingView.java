/*
 * A loading overlay that covers the view with a foreground-colored block and draws the rounded
 * percentage as text. The colors and the text size come from styled attributes, read once in the
 * constructor. changeProgress stores a fraction from 0 to 1 and asks for a redraw. onDraw keeps
 * the block below the height given by that fraction, so the block shrinks from the top as progress
 * rises. startAnimation resets progress to 0 and runs a 3-second linear animation whose frames
 * feed the elapsed fraction into changeProgress.
 */
package cn.com.jalmevan.im.imwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import cn.com.jalmevan.R;

public class BlurLoadingView extends View {

    private float currentPercent;
    private Paint bgPaint;
    private Paint txPaint;

    private int foreColor;
    private float progressSize;
    private float percentHeight;
    private int progressTextColor;

    public BlurLoadingView(Context context) {
        this(context, null);
    }

    public BlurLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlurLoadingView);

        foreColor = typedArray.getColor(R.styleable.BlurLoadingView_foreColor, Color.WHITE);
        progressSize = typedArray.getDimension(R.styleable.BlurLoadingView_progressSize, 0);
        progressTextColor = typedArray.getColor(R.styleable.BlurLoadingView_progressTextColor, Color.BLACK);
        percentHeight = sp2px(context, progressSize);

        initParam();
    }


    private void initParam() {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(foreColor);
        bgPaint.setAntiAlias(true);

        txPaint = new Paint();
        txPaint.setStyle(Paint.Style.FILL);
        txPaint.setColor(progressTextColor);
        // getDimension already returns pixels, so progressSize is used here without conversion.
        txPaint.setTextSize(progressSize);//直接传pixel
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top edge moves down as progress grows. With a height of 200 and progress 0.25, the
        // filled rect runs from y 50 to 200, and at 1.0 nothing is filled.
        canvas.drawRect(0, currentPercent * getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), bgPaint);
        // The text size is used as a rough text width to center the label, and the baseline sits
        // at half height. With a width of 300 and a size of 40, x is 130.
        canvas.drawText(Math.round(currentPercent * 100) + "%", (getMeasuredWidth() - progressSize) / 2, getMeasuredHeight() / 2, txPaint);
    }

    public void changeProgress(float percent) {
        currentPercent = percent;
        invalidate();
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 14sp at scale
        // 2.75 gives 38.5 + 0.5, which becomes 39.
        return (int) (spValue * scale + 0.5f);
    }


    /**
     * This no-argument overload sets up the animation and then calls
     * View.startAnimation(Animation) with it.
     */
    public void startAnimation() {
        changeProgress(0);
        MoveAnimation moveAnimation = new MoveAnimation();
        moveAnimation.setDuration(3000);
        moveAnimation.setInterpolator(new LinearInterpolator());
        startAnimation(moveAnimation);
    }

    private class MoveAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // With the linear interpolator, interpolatedTime equals the elapsed fraction of the 3
            // seconds, so it is used directly as the progress.
            changeProgress(interpolatedTime);
            invalidate();
        }
    }

}

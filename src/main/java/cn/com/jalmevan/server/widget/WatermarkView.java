/*
 * Overlay that draws one text over and over in tilted, staggered rows across its area and lets
 * touches pass through to views below. A Paint built in init holds the color, alpha and pixel text
 * size. The chained setters store values, but only setTextColor and setTransparency rebuild the
 * Paint. Nothing is drawn until setText or show supplies a text, and only show also asks for a
 * redraw.
 */
package cn.com.jalmevan.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WatermarkView extends View {
    private final Context context;
    private static WatermarkView sInstance;
    private Paint mPaint;
    private String mText;
    /**
     * The color's own alpha is replaced by mTransparency in init, so 108 out of 255 sets the
     * opacity.
     */
    private int mTextColor = 0x70ffffff;
    /**
     * In sp; init converts it to pixels using scaledDensity.
     */
    private float mTextSize = 18;
    /**
     * Degrees, applied in onDraw around the canvas origin, which is the view's top-left corner.
     */
    private float mRotation = -25;
    private int mTransparency = 108;

    public WatermarkView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mTextColor);
        mPaint.setAlpha(mTransparency);
        float scale =
                context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest pixel: 18 sp at scaledDensity 3 gives 54.5, which truncates to 54.
        int textSize = (int) (mTextSize * scale + 0.5f);
        mPaint.setTextSize(textSize);
        mPaint.setAntiAlias(true);
    }

    /**
     * Stores the text without invalidate, so it appears on the next redraw.
     */
    public WatermarkView setText(String text) {
        mText = text;
        return this;
    }

    public WatermarkView setTextColor(int color) {
        mTextColor = color;
        init();
        return this;
    }

    /**
     * Only stores the size; the Paint keeps its old size until init runs again through
     * setTextColor or setTransparency.
     */
    public WatermarkView setTextSize(float size) {
        mTextSize = size;
        return this;
    }


    public WatermarkView setTextRotation(float rotation) {
        mRotation = rotation;
        return this;
    }


    /**
     * @param transparency 0 - 255
     */
    public WatermarkView setTransparency(int transparency) {
        mTransparency = transparency;
        init();
        return this;
    }

    public WatermarkView show(String text) {
        mText = text;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
// 斜边a
        int max = (int) Math.sqrt(width * width + height * height);
// 字体宽度
        int textWidth = (int) mPaint.measureText(mText);
// 逆时针旋转
        canvas.rotate(mRotation);
// 行间距：斜边分成 10 份
        int vertical = max / 10;
        // Rows are spaced a tenth of the diagonal apart, e.g. 1080×1920 gives a diagonal of 2202
        // and a row every 220 px. A spacing of 0 would keep i at 0 forever, and an empty text's
        // width of 0 would keep current from advancing, hence the early return.
        if (vertical <= 0 || textWidth <= 0) {
            return;
        }
        // Row i starts one spacing down and moves one spacing further for each step of o, stopping
        // once it passes the diagonal.
        for (int o = 0, i = vertical;
             i <= max; i = vertical + ++o * vertical) {
            // 当前位置

            float current = (float) (-width + o % 2 * textWidth);
// 不停的在第 i 行上绘制字体
            while (current < width) {
                canvas.drawText(mText, current, i, mPaint);
                // Stepping two widths leaves a gap one text wide between copies.
                current += (textWidth * 2);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views underneath.
        return false;
    }
}

package cn.com.telsalia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view cropped to rounded corners (TYPE_ROUND, the default, radius in px) or to a circle
 * (TYPE_CIRCLE), with an optional border.
 */
public class RoundImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type = TYPE_ROUND;
    private int borderRadius;
    private int borderWidth;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default corner radius is 5 dp, turned into pixels. setBorderRadius takes pixels.
        borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public void setBorderStyle(int width, int color) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // Any type other than TYPE_CIRCLE is drawn as a rounded rectangle.
        if (type == TYPE_CIRCLE) {
            // The circle fits the shorter side, centred; the rest of a non-square view is cut off.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        // Clipping before super.onDraw keeps the image inside the shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restored before the border so the stroke is not cut by the clip.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view. A 4 px border insets 2 px on each side.
            rect.inset(half, half);
            if (type == TYPE_CIRCLE) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2f, borderPaint);
            } else {
                canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
            }
        }
    }
}

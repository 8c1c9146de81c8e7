/*
 * Clips the image view's drawing to a rounded rectangle the size of the view. The corner radius is
 * 5 dp unless setCornerRadius changes it. The path and rectangle are reused on every draw, so
 * onDraw allocates nothing.
 */
package cn.com.jalmevan.views.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners (goods pictures).
 */
public class RoundedImageView extends ImageView {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private float mCornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 5 times the density, so a 3.0 density screen gets a default radius of 15
        // pixels.
        mCornerRadius = 5 * getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // save and restore limit the clip to the image drawing, so later drawing on the same
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Clips all drawing to the largest circle centred in the view before ImageView draws, so a view
 * that is not square gets a circle as wide as its shorter side.
 */
package cn.com.jalmevan.kj.com.jalmevan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a circle (avatars).
 */
public class CircleImageView extends ImageView {

    private final Path mClip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The path is reused and reset on each draw, so every frame builds the circle from the
        // current size; e.g. 100 x 60 gives radius 30 at (50, 30).
        mClip.reset();
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so later drawing is not clipped.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

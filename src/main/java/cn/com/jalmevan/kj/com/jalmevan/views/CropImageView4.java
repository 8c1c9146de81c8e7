/*
 * setDrawable stores the picture and the frame size, then redraws. onDraw scales the picture about
 * the view centre and draws a white two-pixel frame of cropWidth x cropHeight over it.
 * getCropImage redraws the picture offscreen at a bitmap of the view's size, using the bounds
 * onDraw last set, and cuts out the frame, so it needs at least one draw with the current drawable
 * first.
 */
package cn.com.jalmevan.kj.com.jalmevan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a picture with a centred crop frame of a given size and gives the part inside the frame.
 */
public class CropImageView4 extends View {

    private Drawable mDrawable;
    private int mCropWidth;
    private int mCropHeight;
    private final Rect mDrawableRect = new Rect();
    private final Paint mFramePaint = new Paint();

    public CropImageView4(Context context) {
        this(context, null);
    }

    public CropImageView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2);
    }

    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        mDrawable = drawable;
        mCropWidth = cropWidth;
        mCropHeight = cropHeight;
        invalidate();
    }

    private Rect frame() {
        // The frame is centred by integer halves; e.g. a view 300 wide with crop width 200 gives
        // left 50, and a crop wider than the view gives a negative left.
        int left = (getWidth() - mCropWidth) / 2;
        int top = (getHeight() - mCropHeight) / 2;
        return new Rect(left, top, left + mCropWidth, top + mCropHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable == null) {
            return;
        }
        int w = mDrawable.getIntrinsicWidth();
        int h = mDrawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            // A drawable with no intrinsic size, such as a plain colour, fills the whole view.
            mDrawableRect.set(0, 0, getWidth(), getHeight());
        } else {
            // Cover scale, large enough for the picture to fill the frame on both axes; e.g. a
            // 400x200 picture and a 200x200 frame give max(0.5, 1.0) = 1.0.
            float scale = Math.max(mCropWidth / (float) w, mCropHeight / (float) h);
            // Then at least the scale that fits the view, so a small picture grows to touch the
            // view's edges; e.g. a 300x600 view gives min(0.75, 3.0) = 0.75, below 1.0, so 1.0
            // stays.
            scale = Math.max(scale, Math.min(getWidth() / (float) w, getHeight() / (float) h));
            int dw = (int) (w * scale);
            int dh = (int) (h * scale);
            int left = (getWidth() - dw) / 2;
            int top = (getHeight() - dh) / 2;
            mDrawableRect.set(left, top, left + dw, top + dh);
        }
        mDrawable.setBounds(mDrawableRect);
        mDrawable.draw(canvas);
        canvas.drawRect(frame(), mFramePaint);
    }

    /** The part of the picture inside the frame, cropWidth x cropHeight pixels. */
    public Bitmap getCropImage() {
        // Math.max(1, ...) keeps createBitmap from getting a zero size before layout, which it
        // rejects.
        Bitmap all = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(all);
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
        Rect frame = frame();
        // Trims a frame larger than the view to the bitmap's edges, so the result has the full
        // frame size only when the frame fits inside the view.
        frame.intersect(0, 0, all.getWidth(), all.getHeight());
        // A zero or negative crop size returns the whole view image.
        if (frame.width() <= 0 || frame.height() <= 0) {
            return all;
        }
        return Bitmap.createBitmap(all, frame.left, frame.top, frame.width(), frame.height());
    }
}

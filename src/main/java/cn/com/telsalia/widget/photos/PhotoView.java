/*
 * Shows a picture that can be pinched, double-tapped and dragged, keeping the zoom in three
 * matrices. baseMatrix fits the drawable into the view, suppMatrix holds the user's zoom and pan,
 * and drawMatrix is base followed by supp and is what gets drawn. Every gesture edits suppMatrix
 * and then calls apply(), which clamps the picture to the view's edges before drawing. A new
 * drawable or a change in view size clears the zoom through resetMatrix().
 */
package cn.com.telsalia.widget.photos;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for looking at a picture: it fits the picture into the view; pinching zooms between
 * the min and max scale and a double tap toggles the zoom (when the listener allows), dragging
 * moves a zoomed picture, and taps and flings of the unzoomed picture go to the listener.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Maps the drawable's own bounds into the view at fit-center size; it is rebuilt only in
     * resetMatrix().
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the fit; a scale of 1 here means exactly fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Set to base followed by supp in apply() and handed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused to hold the drawable's bounds after mapping, so apply() allocates nothing.
     */
    private final RectF rect = new RectF();
    private float minScale = 1f;
    private float maxScale = 3f;
    private PhotoViewAttacherTouchListener touchListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX is required, or the view ignores the matrix given to setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (touchListener != null && !touchListener.isScale()) {
                    return false;
                }
                // Clamps the new scale to the range. For example, at 2.8 with a factor of 1.2 the
                // result would be 3.36, so it becomes 3 and the factor used is 3/2.8, about 1.07.
                float target = Math.max(minScale, Math.min(maxScale, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (touchListener != null) {
                    touchListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (touchListener != null && !touchListener.isDoubleZoom()) {
                    return false;
                }
                // Zoomed in goes back to minScale; otherwise it zooms to twice minScale, capped at
                // maxScale. With 1 and 3 that gives 2; with 2 and 3 it gives 3.
                zoomTo(getScale() > minScale ? minScale : Math.min(maxScale, minScale * 2), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags pan only a zoomed picture, and distanceX is the old position minus the new
                // one, hence the negation. Returning false at minScale leaves the drag to others.
                if (getScale() > minScale) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings become page commands only for a listener that reports isGuest and only
                // when the picture is not zoomed; e1 can be null from the platform.
                if (touchListener == null || !touchListener.isGuest() || getScale() > minScale || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger movement decides the direction. For example, dx -200 and dy 50 calls
                // onLeft.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        touchListener.onRight();
                    } else {
                        touchListener.onLeft();
                    }
                } else {
                    if (dy > 0) {
                        touchListener.onDown();
                    } else {
                        touchListener.onUp();
                    }
                }
                return true;
            }
        });
    }

    public void setPhotoViewAttacherTouchLListener(PhotoViewAttacherTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Read as the starting scale only on the next resetMatrix(), which runs on a new drawable or a
     * size change, and as a bound by the gestures.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Reads only the X scale of suppMatrix, so the value is relative to the fitted size, not the
     * bitmap's pixels.
     */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms the picture to scale around the point (view coordinates).
     */
    public void zoomTo(float scale, float focusX, float focusY) {
        // The factor is relative to the current scale. The scale is used as given; only onScale
        // clamps it to the range.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a tap or drag can be recognised from the
        // same stream.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed in, the parent may not take the touch stream, so drags pan the picture;
            // at minScale a scrolling parent can take the swipe.
            getParent().requestDisallowInterceptTouchEvent(getScale() > minScale);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before field initializers run, and then
        // suppMatrix is still null.
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A new size makes the old fit wrong, so the zoom starts over.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable or a size still unknown, baseMatrix stays identity until a later reset.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        if (minScale != 1f) {
            // Starts the zoom at minScale around the view's center, so getScale() reports minScale
            // from the beginning.
            suppMatrix.postScale(minScale, minScale, getWidth() / 2f, getHeight() / 2f);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            // A picture narrower than the view is centered; a wider one is moved so no gap shows
            // at either edge. For example, with a view 1000 wide, a width of 800 and left at 50
            // gives dx = 100 - 50 = 50.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction goes into suppMatrix so it lasts, and drawMatrix is rebuilt to
            // include it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}

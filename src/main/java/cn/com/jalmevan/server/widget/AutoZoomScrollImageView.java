/*
 * Draws one bitmap enlarged by mScaleFactor and shifted by a scroll offset, and keeps that offset
 * drifting back and forth across the enlarged image. An endlessly repeating ValueAnimator acts
 * only as a frame tick. Each update calls updateScrollPosition, which moves the offset by the
 * per-tick speeds and bounces it off the edges, then invalidates so that onDraw rebuilds the
 * matrix. Setting an image or attaching to a window starts the animator, detaching cancels it, and
 * a size change moves the offset back to the top-left corner.
 */
package cn.com.jalmevan.server.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.DevUtils;

/**
 * 自动放大并缓慢滚动的图片控件
 * <br>
 * 该控件会自动放大图片并缓慢滚动
 */
public class AutoZoomScrollImageView extends View {
    private Matrix mMatrix;
    private Bitmap mBitmap;
    private float mScaleFactor = 1.5f;
    private float mMaxScale = 5.0f;
    private float mMinScale = 1.0f;

    // 用于缓慢滚动的成员变量
    private ValueAnimator mScrollAnimator;
    private float mScrollPosX = 0;
    private float mScrollPosY = 0;
    /**
     * Offset step in view pixels per animator update, not per second, so the real speed follows
     * the frame rate. updateScrollPosition flips the sign at each edge, so these also hold the
     * current direction.
     */
    private float mScrollSpeedX = 1.2f;
    private float mScrollSpeedY = 0.4f;

    public AutoZoomScrollImageView(Context context) {
        super(context);
        init();
    }

    public AutoZoomScrollImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoZoomScrollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        // The scale, maximum and speed attributes are read only in this three-argument
        // constructor, which the two-argument constructor delegates to; the one-argument
        // constructor keeps the field defaults, where mMaxScale is 5.0 rather than the 3.0
        // default used here.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AutoZoomScrollImageView, defStyleAttr, 0);
        mScaleFactor = a.getFloat(R.styleable.AutoZoomScrollImageView_initialScale, 1.5f);
        mMaxScale = a.getFloat(R.styleable.AutoZoomScrollImageView_maxScale, 3.0f);
        mScrollSpeedX = a.getFloat(R.styleable.AutoZoomScrollImageView_scrollSpeedX, 1.2f);
        mScrollSpeedY = a.getFloat(R.styleable.AutoZoomScrollImageView_scrollSpeedY, 0.4f);

        int src = a.getResourceId(R.styleable.AutoZoomScrollImageView_src, 0);
        if (src != 0) {
            setImageResource(src);
        }

        a.recycle();
    }

    private void init() {
        mMatrix = new Matrix();

        // 初始化滚动动画
        mScrollAnimator = ValueAnimator.ofFloat(0, 1);
        // The listener never reads the animated fraction, so the duration and restart mode only
        // set the cycle length. The ticks keep coming until stopAutoScroll cancels the animator.
        mScrollAnimator.setDuration(15000); // 15秒循环一次
        mScrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mScrollAnimator.setRepeatMode(ValueAnimator.RESTART);
        mScrollAnimator.addUpdateListener(animation -> {
            updateScrollPosition();
            invalidate();
        });
    }

    /**
     * Keeps the current mScaleFactor, unlike setImageResource, which recomputes it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        startAutoScroll();
        invalidate();
    }

    public void setImageResource(int resId) {
        this.mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (mBitmap != null) {
            // Sizes the image to one and a half screen widths. For example, a 1080 px screen and a
            // 720 px bitmap give 1080 × 1.5 / 720 = 2.25, so the image is drawn 1620 px wide.
            // Because the constructor calls this after reading initialScale, a src attribute
            // overrides that attribute.
            mScaleFactor = (float) DevUtils.getScreenWidth() * 1.5f / (float) mBitmap.getWidth();
        }
        startAutoScroll();
        invalidate();
    }

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        if (mBitmap != null && mScrollAnimator != null) {
            mScrollAnimator.start();
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
    }

    private void updateScrollPosition() {
        if (mBitmap == null) return;

        float bitmapWidth = mBitmap.getWidth() * mScaleFactor;
        float bitmapHeight = mBitmap.getHeight() * mScaleFactor;

        // The range is the drawn size minus the view size, floored at 0. A 1620 px drawn width in
        // a 1080 px view allows 540 px, which takes 450 updates at 1.2 per update. An image
        // smaller than the view gives a range of 0, so the offset stays pinned at 0 while the
        // speed flips sign on every tick.
        float maxScrollX = Math.max(0, bitmapWidth - getWidth());
        float maxScrollY = Math.max(0, bitmapHeight - getHeight());

        // 更新滚动位置
        mScrollPosX += mScrollSpeedX;
        mScrollPosY += mScrollSpeedY;

        // 边界检查与反向
        if (mScrollPosX > maxScrollX) {
            // Clamping before negating keeps the offset inside [0, max] and sends the next step
            // back the other way.
            mScrollPosX = maxScrollX;
            mScrollSpeedX = -mScrollSpeedX; // 反向滚动
        } else if (mScrollPosX < 0) {
            mScrollPosX = 0;
            mScrollSpeedX = -mScrollSpeedX;
        }

        if (mScrollPosY > maxScrollY) {
            mScrollPosY = maxScrollY;
            mScrollSpeedY = -mScrollSpeedY;
        } else if (mScrollPosY < 0) {
            mScrollPosY = 0;
            mScrollSpeedY = -mScrollSpeedY;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) return;

        // The scale is applied before the translation, so the offset is in view pixels of the
        // enlarged image, matching the scaled ranges in updateScrollPosition.
        mMatrix.reset();

        // 应用放大
        mMatrix.postScale(mScaleFactor, mScaleFactor);

        // 应用滚动位置
        mMatrix.postTranslate(-mScrollPosX, -mScrollPosY);

        // 绘制图片
        canvas.drawBitmap(mBitmap, mMatrix, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 视图尺寸变化时重置滚动位置
        mScrollPosX = 0;
        // Only the position resets; the speeds keep their sign, so scrolling resumes in its last
        // direction.
        mScrollPosY = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animator that onDetachedFromWindow cancelled; nothing starts until a bitmap
        // is set.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        // The bitmap is kept on detach, so it is drawn again after re-attaching.
    }
}

/*
 * A horizontal swipe-to-reveal row: the first child fills the screen width, and the other children
 * sit to its right as a menu the user drags into view. onMeasure sizes the row to the screen width
 * and the tallest child, and sums the menu children's widths. onLayout places the children left to
 * right. dispatchTouchEvent scrolls the whole group during a drag and, on release, animates it
 * fully open or closed based on fling speed or a 40% position threshold. Two static fields are
 * shared by all instances: a touch lock so only one row is dragged at a time, and the row last
 * opened, which is closed when another row is touched or when it is detached.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 支持侧滑效果的菜单
 */
public class CstSwipeDelMenu extends ViewGroup {
    private Log LogUtils;
    private static final String TAG = "zxt";
    /**
     * ID of the first pointer at ACTION_DOWN, used on release to read that finger's X velocity.
     */
    private int mPointerId;

    /**
     * Sum of the measured widths of the visible children after the first. It is the largest
     * allowed scrollX, meaning fully open.
     */
    private int mRightMenuWidths;
    private int mHeight;
    /**
     * Width given to the row and to its first child. It is read once from the display metrics in
     * init, not from the measure spec.
     */
    private int mScreenW;
    /**
     * Scroll distance above which clicks and long clicks are swallowed.
     */
    private int mScaleTouchSlop;
    private PointF mLastP = new PointF();
    // 是否可以侧滑
    private boolean isSwipeEnable = true;
    /**
     * Upper bound passed to computeCurrentVelocity, so a measured fling speed never exceeds the
     * system maximum.
     */
    private int mMaxVelocity;
    /**
     * Set on ACTION_DOWN and cleared on UP, on CANCEL or on the early return that closes another
     * row. While it is set, a DOWN on any instance returns false.
     */
    private static boolean isTouching = false;// 全局的侧滑锁
    private int mLimit;// 右侧菜单宽度的40%

    //当前侧滑的View
    private static CstSwipeDelMenu mViewCache;

    private VelocityTracker mVelocityTracker;

    public boolean isSwipeEnable() {
        return isSwipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    public CstSwipeDelMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CstSwipeDelMenu(Context context) {
        this(context, null);
    }

    public CstSwipeDelMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        mScaleTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScreenW = getResources().getDisplayMetrics().widthPixels;
        mMaxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 测量itemview的宽高
        mRightMenuWidths = 0;
        mHeight = 0;
        int count = getChildCount();
        // 如果不是精准模式，也就是包裹内容
        boolean measureMatchParentChildren = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        // Set when a child asked for MATCH_PARENT height but the parent height was not fixed. Such
        // children were measured against an unknown height and are measured again once the row
        // height is known.
        boolean isNeedMeasureChildHeight = false;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                // 布局高度取子View中最大的高度，宽度是itemview+侧滑区域的宽度
                mHeight = Math.max(mHeight, childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                if (measureMatchParentChildren && lp.height == LayoutParams.MATCH_PARENT) {
                    isNeedMeasureChildHeight = true;
                }
                // Index 0 is the content and is left out of the menu width; a GONE child at any
                // index adds nothing.
                if (i > 0) {
                    // 累加得到侧滑区域的总宽度
                    mRightMenuWidths += childView.getMeasuredWidth();
                }
            }
        }
        // Width is always the screen width, whatever widthMeasureSpec says. Height is the tallest
        // child plus its vertical margins.
        setMeasuredDimension(mScreenW, mHeight);
        // Integer arithmetic: a 200 px menu gives 200*4/10 = 80, so a slow release past 80 px of
        // scroll opens it; a 199 px menu gives 79.
        mLimit = (mRightMenuWidths * 4 / 10);
        if (isNeedMeasureChildHeight) {
            forceUniformHeight(count, widthMeasureSpec);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 重新加载高度
     *
     * @param count
     * @param widthMeasureSpec
     */
    private void forceUniformHeight(int count, int widthMeasureSpec) {
        // The row's own measured height, used as an EXACTLY spec so every MATCH_PARENT child ends
        // up as tall as the tallest child.
        int uniformMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // lp.width is swapped for the measured width so the second measure keeps the
                    // first pass's width, then restored so the layout params are unchanged for the
                    // next measure pass.
                    int oldWidth = lp.width;
                    lp.width = child.getMeasuredWidth();
                    // 暂时固定宽度，只按统一高度重新测量
                    measureChildWithMargins(child, widthMeasureSpec, 0, uniformMeasureSpec, 0);
                    lp.width = oldWidth;
                }
            }
        }
    }

    /**
     * 布局
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                if (i == 0) {
                    // The content is laid out at screen width whatever it measured, and each later
                    // child starts at the previous right edge. So at scrollX 0 only the content is
                    // visible, and scrolling by mRightMenuWidths uncovers the whole menu.
                    view.layout(left, getPaddingTop(), left + mScreenW, getPaddingTop() + view.getMeasuredHeight());
                    left = left + mScreenW;
                } else {
                    view.layout(left, getPaddingTop(), left + view.getMeasuredWidth(), getPaddingTop() + view.getMeasuredHeight());
                    left = left + view.getMeasuredWidth();
                }
            }

        }
    }

    /**
     * 侧滑逻辑
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {// 如果侧滑不许可
            return super.dispatchTouchEvent(ev);
        }

        // 初始化
        acquireVelocityTracker(ev);
        final VelocityTracker verTracker = mVelocityTracker;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouching) {
                    return false;// 如果已经在触摸的，直接拦截住事件
                }
                isTouching = true;// 一旦开始触摸了以后，就把事件锁给锁住
                // Start point for the per-event delta computed in the MOVE case.
                mLastP.set(ev.getRawX(), ev.getRawY());
                if (null != mViewCache) {// 已有展开的菜单
                    if (mViewCache != this) {
                        mViewCache.smoothClose();// 自动关闭已经展开的菜单
                        mViewCache = null;
                        // 在这里return false，是先关闭已经展开的Menu，而不触发内容区域的点击事件
                        // 并且这次touch事件后的所有事件都不会再回调了
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // DOWN returns false, so the UP branch that normally frees the tracker and
                        // the lock will not run for this gesture; both are released here instead.
                        releaseVelocityTracker();
                        isTouching = false;
                        return false;
                    } else {// 说明这次触摸的是同一个控件
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                mPointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved left since the last event. For example, a last x
                // of 300 and a new x of 280 give a gap of 20, which scrolls the content 20 px
                // left. The slop check applies to this per-event gap, not to the total since DOWN.
                float gap = mLastP.x - ev.getRawX();
                if (gap > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // 左滑超过阈值时，禁止父容器拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);

                }
                scrollBy((int) (gap), 0);// 滑动使用 scrollBy

                // 越界修正
                if (getScrollX() < 0) {
                    scrollTo(0, 0);
                }
                if (getScrollX() > mRightMenuWidths) {
                    scrollTo(mRightMenuWidths, 0);
                }
                mLastP.set(ev.getRawX(), ev.getRawY());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A units value of 1000 gives pixels per second, capped at mMaxVelocity.
                verTracker.computeCurrentVelocity(1000, mMaxVelocity);
                //获取X轴的速度
                float xVelocity = verTracker.getXVelocity(mPointerId);
                //X轴的滑动速度大于自动展开的最小速度

                if (Math.abs(xVelocity) > 1000) {
                    // 自动展示
                    if (xVelocity < -1000) {
                        smoothExpand();
                        // Recorded as the open row so that the next DOWN on a different row closes
                        // it first.
                        mViewCache = CstSwipeDelMenu.this;
                    } else {
                        smoothClose();
                    }
                } else {
                    if (getScrollX() > mLimit) {
                        smoothExpand();
                        mViewCache = CstSwipeDelMenu.this;
                    } else {
                        smoothClose();
                    }
                }
                releaseVelocityTracker();
                isTouching = false;
                break;
        }
        // Every allowed event, including drags, still goes through normal dispatch so children see
        // it. Clicks on an open row are filtered in performClick and performLongClick instead.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 添加一个属性动画，设置动画渐变效果
     */
    public void smoothExpand() {
        // Animates scrollX from where the drag left it to fully open over 300 ms. The overshoot
        // interpolator runs briefly past the end value, so scrollX can exceed mRightMenuWidths
        // during the animation.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), mRightMenuWidths);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                scrollTo(value, 0);
            }
        });
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(300).start();

    }

    /**
     * 将菜单设置为属性动画，侧滑效果
     */
    public void smoothClose() {
        // The anticipate interpolator first moves away from 0, so scrollX briefly grows beyond its
        // start before settling closed.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                scrollTo(value, 0);
            }
        });
        animator.setInterpolator(new AnticipateInterpolator());
        animator.setDuration(300).start();
    }

    /**
     * 开始滑动
     *
     * @param event
     */
    private void acquireVelocityTracker(final MotionEvent event) {
        // Created on the first event of a gesture and kept until it is released on UP, on CANCEL
        // or in the early DOWN return.
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 释放资源
     */
    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Only the shared open row is closed and cleared, so the static field stops referring to a
        // view that has left the window.
        if (this == mViewCache) {
            mViewCache.smoothClose();
            mViewCache = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performLongClick() {
        // A row scrolled more than the touch slop counts as open, so taps and long presses on it
        // return false instead of reaching listeners.
        if (getScrollX() > mScaleTouchSlop) {
            return false;
        }
        return super.performLongClick();
    }

    @Override
    public boolean performClick() {
        // Same threshold as performLongClick.
        if (getScrollX() > mScaleTouchSlop) {
            return false;
        }
        return super.performClick();
    }
}

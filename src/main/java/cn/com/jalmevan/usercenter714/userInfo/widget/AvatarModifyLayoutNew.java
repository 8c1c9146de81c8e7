/*
 * Shows avatar images as square tiles in a three-column grid, lets the user press and drag a
 * filled tile to reorder it, and reports taps through a listener. setImages stores the bean list,
 * and initUI rebuilds one RoundImageView per bean, plus an add tile when the list size is not
 * MAX_NUM, loading bitmaps into a URL-keyed cache. onMeasure and onLayout size and place the
 * children. dispatchTouchEvent drives dragging by copying the touched tile into a floating
 * ImageView inside the GridLayout given to setRootView, which must be set before any drag can
 * start. While dragging, animateReorder slides the tiles in between, reorders the bean list and
 * then rebuilds the children from it; getAvatarList reads the resulting order back by matching
 * view ids to bean ids.
 */
package cn.com.jalmevan.usercenter714.userInfo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import cn.com.jalmevan.R;
import cn.com.jalmevan.usercenter714.userInfo.mode.IAvatarInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AvatarModifyLayoutNew<T extends IAvatarInfoBean> extends ViewGroup implements View.OnTouchListener {

    /**
     * Grid capacity. MAX_NUM / 2 = 3 is used throughout as the column count, and a list of exactly
     * this size gets no add tile.
     */
    private final int MAX_NUM = 6;

    /**
     * Copied from the tile's drawing cache on ACTION_DOWN and shown in the floating image.
     */
    private Bitmap mDragBitmap;//拖动item 的遮盖
    /**
     * Index of the last bean with a non-empty avatar URL, or -1 when there is none. Tiles after it
     * can neither start a drag nor be a drop target, and taps on them report false to the
     * listener.
     */
    private int maxSize;
    /**
     * Tile side in pixels. It is recomputed on every layout pass and also used for the drag scale
     * and for final slot positions.
     */
    private int itemWidth;
    private ImageView mDragImageView;//拖动的镜像
    /**
     * Tiles in the order they are added, so index i here equals child index i and the tag set by
     * initListener.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<T> images = new ArrayList<>();
    /**
     * Loaded bitmaps keyed by avatar URL. The cache is cleared only when initUI gets true, so
     * refreshes after a reorder reuse bitmaps instead of loading them again.
     */
    private HashMap<String, Bitmap> cacheBitmap = new HashMap<>();
    /**
     * False while a reorder animation runs; onSwapItem starts no new reorder until it turns true
     * again.
     */
    private boolean mAnimationEnd = true;
    /**
     * Child index to hide on the next layout. animateReorder sets it to the slot the dragged bean
     * moved to, and the release animation resets it to -1.
     */
    private int hidePosition = -1;//隐藏的Item的position
    /**
     * Set by getTopHeight to this layout's own y on screen; it is subtracted from screen-based y
     * values when the floating image is positioned.
     */
    private int mTopHeight = -1; // 状态栏Or titleBar的高度
    /**
     * Once set on ACTION_DOWN these are half the tile's width and height, so the floating image is
     * centred on the finger.
     */
    private int dragPointX;//在当前数据项中的位置
    private int dragPointY;//在当前数据项中的位置
    /**
     * Computed as raw minus local touch position, which is this layout's top-left on screen.
     */
    private int dragOffsetX;//当前view与屏幕之间的距离
    private int dragOffsetY;//当前view与屏幕之间的距离
    /**
     * Gap in pixels between tiles and around the grid, read from a dimension resource in the
     * constructor. It is public and read on every measure and layout, so a change takes effect at
     * the next pass.
     */
    public int padding = -1;

    /**
     * Both shorter constructors chain here, so padding is always loaded from the dimension
     * resource.
     */
    public AvatarModifyLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        padding = (int) getResources().getDimension(R.dimen.q23);
    }

    /**
     * The floating drag image is added to and removed from this GridLayout with no null check, so
     * it must be set before the user can drag.
     */
    public void setRootView(GridLayout gridLayout) {
        this.rootView = gridLayout;
    }

    public AvatarModifyLayoutNew(Context context) {
        this(context, null);
    }

    public AvatarModifyLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the caller's list itself, so dragging reorders that list in place. initUI(true) drops
     * the cached bitmaps and rebuilds every tile.
     */
    public void setImages(List<T> list) {
        this.images = list;
        initUI(true);
    }

    /**
     * Collects beans in on-screen child order by matching each child's id to a bean id. initUI
     * gives both the same index, so after a refresh this result is the current order.
     */
    public List<T> getAvatarList() {
        List<T> avatarList = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); i++) {
            for (T image : images) {
                if (image.getId() == this.getChildAt(i).getId()) {
                    avatarList.add(image);
                }
            }
        }
        return avatarList;
    }

    /**
     * Builds a bean with id 0 for mainUrl. It replaces the first avatar, or becomes the only one
     * when the list is empty, and then everything is reloaded through setImages, which clears the
     * bitmap cache.
     */
    public void setMainAvatar(String mainUrl) {
        T mainBean = (T)new IAvatarInfoBean(0, mainUrl);
        List<T> avatarList = getAvatarList();
        if (avatarList.size() > 0) {
            avatarList.set(0, mainBean);
        } else {
            avatarList.add(mainBean);
        }
        setImages(avatarList);
    }

    /**
     * Returns the bean whose id matches the first child's id, which is the first tile in layout
     * order, or null when no bean matches.
     */
    public  T getMainAvatar() {
        for (T image : images) {
            if (image.getId() == this.getChildAt(0).getId()) {
                return image;
            }
        }
        return null;
    }

    /**
     * isRunFirst true clears the bitmap cache, while refreshes pass false. Every child is removed
     * and recreated, so the child count is images.size(), plus one when the add tile is appended.
     */
    public void initUI(boolean isRunFirst) {
        if (isRunFirst) {
            cacheBitmap.clear();
        }
        views.clear();
        removeAllViews();
        // Recomputed below as the last index with a non-empty URL. For avatars that are empty,
        // set, empty, it ends at 1.
        maxSize = -1;
        for (int index = 0; index < images.size(); index++) {
            final RoundImageView view = new RoundImageView(getContext());
            view.setType(1);
            view.setBorderRadius(10);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The view id and the bean id get the same index here; getAvatarList and getMainAvatar
            // pair them by this value.
            view.setId(index);
            images.get(index).setId(index);
            if (!TextUtils.isEmpty(images.get(index).getAvatar())) {
                maxSize = index;
            }
            // A cache hit sets the bitmap at once. On a miss, the callback stores the bitmap under
            // the URL it reports and sets it on this view, or shows the default avatar drawable
            // when nothing is found.
            if (cacheBitmap.get(images.get(index).getAvatar()) == null) {
                LoadImgUtils.getBitmapAndCache(view.getContext(), images.get(index).getAvatar(), new LoadImgUtils.CacheBitmapCallBack() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, String url) {
                        cacheBitmap.put(url, bitmap);
                        view.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapNotFound() {
                        view.setImageResource(R.drawable.uc_icon_avatar);
                    }
                });
            } else {
                view.setImageBitmap(cacheBitmap.get(images.get(index).getAvatar()));
            }
            views.add(view);
            this.addView(view);
        }
        //如果与初始化的值不一样，则添加+的Item
        if (images.size() != MAX_NUM) {
            RoundImageView item = new RoundImageView(getContext());
            item.setType(1);
            item.setBorderRadius(10);
            item.setImageResource(R.drawable.usercenter_avatar_add);
            item.setBackgroundResource(R.drawable.shape_rect_gray_f8f8f8_round_10);
            views.add(item);
            this.addView(item);
        }
        // Tags and touch listeners are set after all children exist, so each tag equals that
        // child's index.
        initListener();
    }

    /**
     * Rebuilds after a reorder without clearing the cache, so the bitmaps come from cacheBitmap.
     */
    private void onRefresh() {
        initUI(false);
    }

    private void initListener() {
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            view.setTag(i);
            view.setOnTouchListener(this);
        }
    }

    /**
     * Counts tiles placed from index 3 on; every third one wraps the cursor to the next row. It is
     * reset to 1 after each layout pass.
     */
    int mItemCount = 1;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Three columns share the width, with padding on both sides and between them: W/3 −
        // padding − padding/3. With W 900 and padding 30 this is 300 − 30 − 10 = 260, and 3·260 +
        // 4·30 = 900.
        this.itemWidth = getMeasuredWidth() / (MAX_NUM / 2) - padding - padding / (MAX_NUM / 2);
        // Children are placed in this view's own coordinates.
        l = 0;
        t = 0;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            // Child 0 gets padding on the left and top. The cursor then moves past it and one gap,
            // and t drops to the padding line for the rest of row one; in the example child 0
            // spans 30..290 and l becomes 320.
            if (i == 0) {
                view.layout(l + padding, t + padding, l + itemWidth + padding, t + itemWidth + padding);
                l = l + itemWidth + padding + padding;
                t = t + padding;
            }
            if (i == 1) {
                view.layout(l, t, l + itemWidth, t + itemWidth);
                l = l + itemWidth + padding;
            }
            // After the third tile the cursor drops one row and goes back two columns. In the
            // example child 2 at x 610 leaves t at 320 and l at 30.
            if (i == 2) {
                view.layout(l, t, l + itemWidth, t + itemWidth);
                t = t + itemWidth + padding;
                l = l - (itemWidth + padding) * 2;
            }
            // Tiles from index 3 on step right, and after every third one (mItemCount 3, 6, …)
            // wrap to the first column of the next row. Children 3, 4 and 5 go to x 30, 320 and
            // 610 at y 320.
            if (i >= 3) {
                view.layout(l, t, l + itemWidth, t + itemWidth);
                if (mItemCount % 3 == 0) {
                    t = t + itemWidth + padding;
                    l = l - (itemWidth + padding) * 2;
                } else {
                    l = l + itemWidth + padding;
                }
                mItemCount++;
            }
            // Keeps the tile that now holds the dragged bean hidden after a rebuild, and makes it
            // the view the release animation shows again.
            if (i == hidePosition) {
                view.setVisibility(View.GONE);
                mStartDragItemView = view;
            }
        }
        mItemCount = 1;
        // Stores the final y cursor, for example 610 once child 5 has been placed.
        mViewHeight = t;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Under exact specs the view is the largest square that fits. Otherwise the width is the
        // shorter screen side, and the height holds one row of width/3 plus padding, or two rows
        // when there are more than three children. With 1080 and padding 30 that gives 390 or 750.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            width = Math.min(widthSpecSize, heightSpecSize);
            height = width;
        } else {
            width = getSuggestedMinimumWidth();
            width = getDefaultWidth();

            height = (getChildCount() > MAX_NUM / 2) ? (getDefaultWidth() * 2 / (MAX_NUM / 2) + padding) : (getDefaultWidth() / (MAX_NUM / 2) + padding);
        }
        setMeasuredDimension(width, height);
    }

    int mViewHeight = 0;
    private boolean doDrag = false;

    /**
     * True from the moment the delayed drag runnable starts a drag until the next up or cancel.
     */
    public boolean isDoDrag() {
        return doDrag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the release animation runs, every event is consumed here and children never see
        // it.
        if (endMoving)
            return true;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with the click flag cleared and any pending drag start
                // cancelled.
                isOnItemClick = false;
                removeCallbacks(mDragRunnable);
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();

                moveX = (int) ev.getX();
                moveY = (int) ev.getY();

                // Start, origin and drop slot all begin at the same index; finallyPosition changes
                // only when onSwapItem reorders.
                mDragPosition = pointToPosition(mDownX, mDownY);
                originalPosition = pointToPosition(mDownX, mDownY);
                finallyPosition = pointToPosition(mDownX, mDownY);
                // Only filled tiles can start a drag; the add tile and empty-URL tiles after
                // maxSize cannot. With maxSize −1, a miss (−1) passes this test and is caught by
                // the next one.
                if (mDragPosition > maxSize)
                    break;
                if (mDragPosition == AdapterView.INVALID_POSITION) {
                    break;
                }

                // A snapshot of the tile is taken from its drawing cache, and then the cache is
                // released.
                mStartDragItemView = getChildAt(mDragPosition);
                mStartDragItemView.setDrawingCacheEnabled(true);
                mDragBitmap = Bitmap.createBitmap(mStartDragItemView.getDrawingCache());
                mStartDragItemView.destroyDrawingCache();

                // Left and top cancel out, so these are half the tile's width and height.
                dragPointX = mStartDragItemView.getLeft() + mStartDragItemView.getWidth() / 2 - mStartDragItemView.getLeft();
                dragPointY = mStartDragItemView.getTop() + mStartDragItemView.getHeight() / 2 - mStartDragItemView.getTop();

                dragOffsetX = (int) (ev.getRawX() - mDownX);
                dragOffsetY = (int) (ev.getRawY() - mDownY);
                // Dragging begins only if the finger is still down 50 ms later, since an up or
                // cancel before that removes this callback.
                postDelayed(mDragRunnable, 50);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();

                // Until the runnable creates the floating image, moves only update moveX and
                // moveY.
                if (mDragImageView != null) {
                    // Puts the image's top-left so its centre sits under the finger, with x
                    // counted from the screen's left edge and y from this layout's top.
                    onDragItem(moveX - dragPointX + dragOffsetX, moveY - dragPointY + dragOffsetY - mTopHeight);
                    onSwapItem(moveX, moveY);
                }
                break;
            case MotionEvent.ACTION_UP:
                doDrag = false;
                // Runs even when no drag started; removeDragImage returns at once when there is no
                // floating image.
                onStopDrag();
                //如果longPress事件没有触发，则在up事件触发后，主动关闭Handle的消息循环
                removeCallbacks(mDragRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                doDrag = false;
                onStopDrag();
                //如果longPress事件没有触发，则在cancel事件触发后，主动关闭Handle的消息循环
                removeCallbacks(mDragRunnable);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    int moveX, moveY;
    private View mStartDragItemView = null;
    private boolean endMoving = false;
    private Runnable mDragRunnable = new Runnable() {
        @Override
        public void run() {
            // isOnItemClick becomes true only when onTouch reports a tap, so a gesture already
            // treated as a click does not turn into a drag.
            if (isOnItemClick)
                return;
            doDrag = true;
            // Nothing happens when the tile is not shown. mTopHeight is refreshed before
            // createDragImage uses it, and the tile is hidden only after the floating copy is
            // added.
            if (mStartDragItemView.isShown()) {
                mTopHeight = getTopHeight(getContext());
                createDragImage();
                mStartDragItemView.setVisibility(View.GONE);
            }
        }
    };
    int ItemDownX, ItemDownY;
    long strTime;


    /**
     * Per-tile listener that always returns true, so each tile consumes its own events. Taps are
     * checked for distance and time only on filled tiles.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ItemDownX = (int) event.getX();
                ItemDownY = (int) event.getY();
                strTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                doDrag = false;
                int positionStr = (Integer) v.getTag();
                if (positionStr <= maxSize) {
                    final int moveX = (int) event.getX();
                    final int moveY = (int) event.getY();
                    int detX = Math.abs(moveX - ItemDownX);
                    int detY = Math.abs(moveY - ItemDownY);
                    // A tap needs under 20 px of movement on each axis and under 200 ms since
                    // down. For example, 5 px in 150 ms reports onItemClick(child, index, true),
                    // while 25 px or 250 ms reports nothing.
                    if (detX < 20 && detY < 20 && (System.currentTimeMillis() - strTime < 200)) {
                        if (clickListener != null) {
                            isOnItemClick = true;
                            clickListener.onItemClick(this.getChildAt(positionStr), positionStr, true);
                        } else {
                            isOnItemClick = false;
                        }
                    } else {
                        isOnItemClick = false;
                    }
                } else {
                    // The add tile and tiles past maxSize report every up as a tap, with false,
                    // whatever the movement or time.
                    if (clickListener != null) {
                        isOnItemClick = true;
                        clickListener.onItemClick(this.getChildAt(positionStr), positionStr, false);
                    } else {
                        isOnItemClick = false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    /**
     * Set when a tap has been reported to the listener; the drag runnable reads it, and each
     * ACTION_DOWN clears it.
     */
    private boolean isOnItemClick = false;

    /**
     * Returns the child whose hit rectangle, in this layout's coordinates, holds the point. It
     * walks from the last child so a later-drawn tile wins an overlap, skips children that are not
     * visible, and returns INVALID_POSITION (−1) on a miss; mFrame is created once and reused.
     */
    public int pointToPosition(int x, int y) {
        Rect frame = mFrame;
        if (frame == null) {
            mFrame = new Rect();
            frame = mFrame;
        }
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return i;
                }
            }
        }
        return AdapterView.INVALID_POSITION;
    }

    Rect mFrame;

    private int mDownX, mDownY;
    /**
     * Child index of the dragged bean's current slot; animateReorder's end listener moves it to
     * the new slot.
     */
    private int mDragPosition;

    /**
     * Puts the snapshot into rootView and animates it from the tile's spot to under the finger,
     * shrinking it to about 80% of a tile.
     */
    private void createDragImage() {
        int[] p = new int[2];
        mStartDragItemView.getLocationOnScreen(p);
        // startY subtracts this layout's screen y while startX keeps the screen x, which matches
        // the frame that onDragItem uses.
        float startX = p[0];
        float startY = p[1] - mTopHeight;
        if (mDragImageView == null) {
            mDragImageView = new ImageView(getContext());
        } else {
            // A view that still has a parent cannot be added again, so the old image is detached
            // first.
            ViewGroup parent = (ViewGroup) mDragImageView.getParent();
            if (parent != null) {
                parent.removeView(mDragImageView);
            }
        }
        mDragImageView.setImageBitmap(mDragBitmap);
        rootView.addView(mDragImageView);

        // Tiles are laid out itemWidth wide, so this comes to 0.8: 260 × 0.8 / 260.
        float scale = (float) (itemWidth * 0.8 / mStartDragItemView.getWidth());
        // Uses the same formula as onDragItem at the down point, so the image lands where the
        // first move will put it.
        float endX = mDownX - dragPointX + dragOffsetX;
        float endY = mDownY - dragPointY + dragOffsetY - mTopHeight;

        // 创建并启动动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                mDragImageView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, scale),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scale)
        );
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(320).start();

        // Kept in a field so onDragItem can end it at the first move, before it overrides the
        // finger position.
        translationAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mDragImageView,
                PropertyValuesHolder.ofFloat("translationX", startX, endX),
                PropertyValuesHolder.ofFloat("translationY", startY, endY)
        );
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimator.setDuration(200).start();
    }

    private void removeDragImage() {
        // endMoving blocks all touch input until the end listener clears it, so no new gesture
        // starts mid-animation.
        if (mDragImageView != null) {
            endMoving = true;
            // Always 0.8, the scale createDragImage shrank to, animated back to 1.
            float scale = (float) (itemWidth * 0.8) / itemWidth;
            // 创建并启动动画
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    mDragImageView,
                    android.animation.PropertyValuesHolder.ofFloat("scaleX", scale, 1f),
                    android.animation.PropertyValuesHolder.ofFloat("scaleY", scale, 1f)
            );
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(320).start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rootView.removeView(mDragImageView);
                    mDragImageView = null;
                    if (mStartDragItemView != null) {
                        mStartDragItemView.setVisibility(View.VISIBLE);
                    }
                    endMoving = false;
                    hidePosition = -1;
                }
            });
            // Moves by absolute X and Y from the last finger position to the slot that now holds
            // the dragged bean; findCoordinates gives that slot's top-left within this layout.
            int startX = moveX - dragPointX + dragOffsetX;
            int startY = moveY - dragPointY + dragOffsetY - mTopHeight;
            int endX = findCoordinates(finallyPosition)[0];
            int endY = findCoordinates(finallyPosition)[1];
            ObjectAnimator xAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    mDragImageView,
                    android.animation.PropertyValuesHolder.ofFloat("X", startX, endX),
                    android.animation.PropertyValuesHolder.ofFloat("Y", startY, endY)
            );
            xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            xAnimator.setDuration(200).start();
        }
    }

    /**
     * 拖动item
     */
    private void onDragItem(int X, int Y) {
        // Ending the intro translation first stops it from overwriting the position set here.
        if (mDragImageView != null) {
            if (translationAnimator != null && translationAnimator.isRunning()) {
                translationAnimator.end();
            }
            ViewCompat.setTranslationX(mDragImageView, X);
            ViewCompat.setTranslationY(mDragImageView, Y);
        }
    }

    private int originalPosition;
    private int finallyPosition;

    /**
     * 拖动item时，item跟着动
     */
    private void onSwapItem(int moveX, int moveY) {
        if (mDragImageView != null) {
            int thisDragPosition = pointToPosition(moveX, moveY);

            // Only filled slots are drop targets, and while a reorder animation runs no new one
            // starts, so a fast move over several tiles is handled one animation at a time.
            if (thisDragPosition > maxSize)
                return;

            //Android采集点对应的数据，来提供不同的位置顺序
            if (thisDragPosition != mDragPosition && thisDragPosition != AdapterView.INVALID_POSITION && mAnimationEnd) {
                // finallyPosition follows each accepted target, so the release animation flies to
                // the latest slot.
                finallyPosition = thisDragPosition;
                animateReorder(mDragPosition, thisDragPosition);
            }
        }
    }

    /***
     * 停止拖动
     */
    private void onStopDrag() {
        removeDragImage();
    }

    /***
     * 获取状态栏或者titleBar的高度
     */
    private int getTopHeight(Context context) {
        // Returns this layout's own y on screen, falling back to its y in the window when the
        // screen value is 0.
        int[] pt = new int[2];
        getLocationOnScreen(pt);
        int absScreen = pt[1];
        if (absScreen == 0) {
            getLocationInWindow(pt);
            absScreen = pt[1];
        }
        return absScreen;
    }

    /**
     * 为对应的Item创建平移动画
     */
    private AnimatorSet createTranslationAnimations(View view, float startX, float endX, float startY, float endY) {
        // Wraps one animator that moves the view from (startX, startY) to (endX, endY) by
        // translation, so animateReorder can play many of them together.
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofPropertyValuesHolder(
                view,
                android.animation.PropertyValuesHolder.ofFloat("translationX", startX, endX),
                android.animation.PropertyValuesHolder.ofFloat("translationY", startY, endY)
        );
        animSet.playTogether(translationX);
        return animSet;
    }

    /**
     * Same as above, but also scales the view from 1 to the given factors.
     */
    private AnimatorSet createTranslationAnimations(View view, float startX, float endX, float startY, float endY, float scaleX, float scaleY) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofPropertyValuesHolder(
                view,
                android.animation.PropertyValuesHolder.ofFloat("translationX", startX, endX),
                android.animation.PropertyValuesHolder.ofFloat("translationY", startY, endY),
                android.animation.PropertyValuesHolder.ofFloat("scaleX", 1f, scaleX),
                android.animation.PropertyValuesHolder.ofFloat("scaleY", 1f, scaleY)
        );
        animSet.playTogether(translationX);
        return animSet;
    }

    /***
     * 交换列表中两个位置的元素
     */
    public void swap(List<?> list, int x, int y) {
        // The raw list lets set() take elements of an unknown type; indices out of range throw
        // from the list itself.
        List rawList = list;
        Object temp = rawList.get(x);
        rawList.set(x, rawList.get(y));
        rawList.set(y, temp);
    }

    ObjectAnimator translationAnimator;
    AnimatorSet resultSet = null;

    /**
     * Item的移动动画主方法
     */
    public void animateReorder(final int oldPosition, final int newPosition) {
        // On a forward drag, every tile from old+1 to new slides back one slot and the dragged
        // bean bubbles forward in images. With old 1 and new 3, tiles 2 and 3 animate, then swaps
        // (2,1) and (3,2) put the bean at index 3.
        boolean isForward = newPosition > oldPosition;
        List<Animator> resultList = new LinkedList<>();
        if (isForward) {
            for (int pos = oldPosition + 1; pos <= newPosition; pos++) {
                View view = getChildAt(pos);
                // The first six slots have fixed moves: slots 1, 2, 4 and 5 slide left, and slot 3
                // jumps right two columns and up one row, to slot 2.
                if (pos < 6) {
                    if (pos == 1 || pos == 2) {
                        resultList.add(createTranslationAnimations(
                                view,
                                0,
                                -view.getWidth() + padding,
                                0,
                                0));
                    }
                    if (pos == 3) {
                        resultList.add(createTranslationAnimations(
                                view,
                                0,
                                (view.getWidth() + padding) * 2,
                                0,
                                -(view.getWidth() + padding)));
                    }
                    if (pos == 4 || pos == 5) {
                        resultList.add(createTranslationAnimations(
                                view,
                                0,
                                -view.getWidth() + padding,
                                0,
                                0));
                    }
                } else {
                    // Beyond six slots, a tile starting a row (pos % 3 == 0) moves up one row and
                    // sets the direction for the rest of that row: left after a multiple of 6,
                    // right otherwise. For example, 6 sends 7 and 8 left, and 9 sends 10 and 11
                    // right.
                    if (pos % 3 == 0) {
                        if (pos % 6 == 0) {
                            isAniReverse1 = true;
                        } else {
                            isAniReverse1 = false;
                        }
                        resultList.add(createTranslationAnimations(
                                view,
                                0,
                                0,
                                0,
                                -(view.getWidth() + padding)));
                    } else {
                        if (isAniReverse1) {
                            resultList.add(createTranslationAnimations(
                                    view,
                                    0,
                                    -view.getWidth() + padding,
                                    0,
                                    0));
                        } else {
                            resultList.add(createTranslationAnimations(
                                    view,
                                    0,
                                    view.getWidth() + padding,
                                    0,
                                    0));
                        }
                    }
                }
                // Done inside the loop, so the bean moves one step for each tile passed.
                swap(images, pos, pos - 1);
            }
        } else {
            // On a backward drag, tiles from new to old−1 slide forward one slot. Slot 2 jumps
            // left two columns and down one row, to slot 3, and the other slots below 5 slide
            // right.
            for (int pos = newPosition; pos < oldPosition; pos++) {
                View view = getChildAt(pos);
                if (pos < 5) {
                    if (pos == 0 || pos == 1) {
                            resultList.add(createTranslationAnimations(
                                    view,
                                    0,
                                    view.getWidth() + padding,
                                    0,
                                    0));
                    }
                    if (pos == 2) {
                        resultList.add(createTranslationAnimations(
                                view,
                                0,
                                (view.getWidth() + padding) * -2,
                                0,
                                view.getWidth() + padding));
                    }
                    if (pos == 3 || pos == 4) {
                        resultList.add(createTranslationAnimations(
                                view,
                                0,
                                view.getWidth() + padding,
                                0,
                                0));
                    }
                } else {
                    // Beyond slot 4, the last tile of each row (pos+1 a multiple of 3) moves down
                    // a row and sets the direction for later tiles: right when pos+1 is a multiple
                    // of 6, left otherwise.
                    if ((pos + 1) % 3 == 0) {
                        if ((pos + 1) % 6 == 0) {
                            isAniReverse2 = true;
                        } else {
                            isAniReverse2 = false;
                        }
                        resultList.add(createTranslationAnimations(
                                view,
                                0,
                                0,
                                0,
                                view.getWidth() + padding));
                    } else {
                        if (isAniReverse2) {
                            resultList.add(createTranslationAnimations(
                                    view,
                                    0,
                                    view.getWidth() + padding,
                                    0,
                                    0));
                        } else {
                            resultList.add(createTranslationAnimations(
                                    view,
                                    0,
                                    -(view.getWidth() + padding),
                                    0,
                                    0));
                        }
                    }
                }
            }
            // Runs from the old index down, moving the bean to newPosition; with old 4 and new 1
            // it swaps (4,3), (3,2) and (2,1).
            for (int i = oldPosition; i > newPosition; i--) {
                swap(images, i, i - 1);
            }
        }
        // After the rebuild, onLayout hides the tile at this index, which now holds the dragged
        // bean.
        hidePosition = newPosition;
        // One AnimatorSet is reused across reorders. Its listeners are removed in onAnimationEnd,
        // so each run fires only the listener added below.
        if (resultSet == null) {
            resultSet = new AnimatorSet();
        }
        resultSet.playTogether(resultList);
        resultSet.setDuration(250);
        resultSet.setInterpolator(new OvershootInterpolator(1.6f));
        resultSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The rebuild runs only after onAnimationStart has cleared the flag. onRefresh
                // recreates the children in the new images order, which also drops the
                // translations applied above.
                if (!mAnimationEnd) {
                    onRefresh();
                    resultSet.removeAllListeners();
                    resultSet.clone();
                    // Later swaps are measured from the slot the bean moved to.
                    mDragPosition = hidePosition;

                }
                mAnimationEnd = true;
            }
        });
        resultSet.start();
        resultList.clear();
    }

    boolean isAniReverse1 = true;
    boolean isAniReverse2 = true;

    /**
     * position is the tapped child's index; isAdd is true for a tile at or before maxSize and
     * false for the add tile or later empty tiles.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int position, boolean isAdd);
    }

    OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 在onResume中调用
     */
    public void onResume() {
        // Rebuilds the tiles without clearing the cache, so bitmaps already loaded are reused.
        initUI(false);
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Top-left of slots 0–5 within this layout, using the same steps as onLayout plus the view's
     * own padding. With padding 30 and itemWidth 260, slot 4 is (320, 320); any other index gets
     * only the view padding.
     */
    private int[] findCoordinates(int finallyPosition) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        switch (finallyPosition) {
            case 0:
                x += padding;
                y += padding;
                break;
            case 1:
                x += padding + itemWidth + padding;
                y += padding;
                break;
            case 2:
                x += padding + (itemWidth + padding) * 2;
                y += padding;
                break;
            case 3:
                x += padding;
                y = y + padding + itemWidth + padding;
                break;
            case 4:
                x = x + padding + itemWidth + padding;
                y = y + padding + itemWidth + padding;
                break;
            case 5:
                x += padding + (itemWidth + padding) * 2;
                y = y + padding + itemWidth + padding;
                break;
        }
        return new int[]{x, y};
    }

    /**
     * Shorter side of the default display in pixels, so the result is the same in either
     * orientation.
     */
    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    /**
     * Converts dp using the screen density and truncates toward zero; 10 dp at density 2.75 gives
     * 27.
     */
    public int dp2px(int dp, Context context) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fills mTopHeight once the window has focus and the layout has a screen position; the
        // drag runnable refreshes it anyway.
        if (mTopHeight <= 0) {
            mTopHeight = getTopHeight(getContext());
        }
    }

    /**
     * Holds the floating drag image and is set through setRootView.
     */
    private GridLayout rootView;
}

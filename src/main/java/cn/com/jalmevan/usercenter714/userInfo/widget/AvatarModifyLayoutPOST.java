/*
 * Shows a post's pictures as a square grid of three columns and handles tapping, reordering and
 * deleting them. setImages copies up to MAX_NUM beans into images, and initUI rebuilds one
 * ImageView child per bean plus a trailing add cell, so child index always equals list index. A
 * long press sets dragPosition. While it is set, onInterceptTouchEvent routes every event to
 * onTouchEvent, which on release calls drop and then rebuilds the children. A reorder changes
 * images here, but a delete only calls onDelete and leaves images unchanged until setImages runs
 * again.
 */
package cn.com.jalmevan.usercenter714.userInfo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.usercenter714.userInfo.mode.IAvatarInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a new post: up to nine in rows of three, with an add cell after them while
 * there is room. Tapping a picture shows it, tapping the add cell picks more. A long press picks
 * a picture up: dropped on another cell it moves there, dropped on the delete label it is taken
 * out (the label shows while a picture is held).
 */
public class AvatarModifyLayoutPOST extends ViewGroup {
    /**
     * Caps what setImages keeps, and the add cell is built only while fewer pictures than this are
     * held.
     */
    public static final int MAX_NUM = 9;
    private static final int COLUMNS = 3;

    private final List<IAvatarInfoBean> images = new ArrayList<>();
    private GridLayout rootView;
    private TextView deleteLabelView;
    private OnItemClickListener clickListener;
    /**
     * Index of the picture being held, or -1 when none; while it is 0 or more, every touch in this
     * layout goes to the drag handling instead of the children.
     */
    private int dragPosition = -1;
    /**
     * Gap between cells in pixels, 6dp; at density 3 that is 18 px.
     */
    private final int space;

    public interface OnItemClickListener {
        /**
         * @param isReading true for a picture (to show it), false for the add cell
         */
        void onItemClick(View view, int position, boolean isReading);

        void onPositionChange();

        void onDelete(int position);
    }

    public AvatarModifyLayoutPOST(Context context) {
        this(context, null);
    }

    public AvatarModifyLayoutPOST(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setRootView(GridLayout rootView) {
        this.rootView = rootView;
    }

    public void setDeleteLabelView(TextView deleteLabelView) {
        this.deleteLabelView = deleteLabelView;
        if (deleteLabelView != null) {
            deleteLabelView.setVisibility(GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImages(List<IAvatarInfoBean> list) {
        // Copies the caller's list first, so later changes to it do not reach images; null gives
        // an empty grid, and beans past MAX_NUM are dropped (12 beans keep the first 9).
        List<IAvatarInfoBean> copy = list == null ? new ArrayList<IAvatarInfoBean>() : new ArrayList<>(list);
        images.clear();
        for (IAvatarInfoBean bean : copy) {
            if (images.size() < MAX_NUM) {
                images.add(bean);
            }
        }
        initUI();
    }

    /**
     * The pictures in the order shown.
     */
    public List<IAvatarInfoBean> getAvatarList() {
        // A copy, so callers cannot reorder the grid through it.
        return new ArrayList<>(images);
    }

    private void initUI() {
        // Every child is thrown away and rebuilt, so the position captured by each listener below
        // always matches the current images order.
        removeAllViews();
        for (int index = 0; index < images.size(); index++) {
            final int position = index;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LoadImgUtils.loadImage(view, images.get(index).getAvatar());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position, true);
                    }
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startDrag(position);
                    return true;
                }
            });
            addView(view);
        }
        // With nine pictures there are exactly nine children and no add cell.
        if (images.size() < MAX_NUM) {
            ImageView add = new ImageView(getContext());
            add.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            add.setImageResource(R.drawable.usercenter_avatar_add);
            add.setBackgroundResource(R.drawable.shape_rect_gray_f8f8f8_round_10);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Passes images.size(), the index a newly added picture would take.
                        clickListener.onItemClick(v, images.size(), false);
                    }
                }
            });
            addView(add);
        }
        requestLayout();
    }

    private void startDrag(int position) {
        dragPosition = position;
        // Dimming needs no undo: initUI rebuilds fresh views when the gesture ends.
        getChildAt(position).setAlpha(0.5f);
        if (deleteLabelView != null) {
            deleteLabelView.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has started, the rest of the gesture is taken from the pressed child and fed
        // to onTouchEvent, including the event that triggered the interception.
        if (dragPosition >= 0) {
            onTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition < 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Moves are swallowed without moving anything; only the end of the gesture acts, and
        // CANCEL ends the drag without a drop.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int from = dragPosition;
            dragPosition = -1;
            if (deleteLabelView != null) {
                deleteLabelView.setVisibility(GONE);
            }
            if (action == MotionEvent.ACTION_UP) {
                drop(from, (int) event.getRawX(), (int) event.getRawY());
            }
            // Rebuilding restores the held picture's alpha and shows any new order.
            initUI();
        }
        return true;
    }

    private void drop(int from, int rawX, int rawY) {
        // The delete label is tested before the cells, so a drop where both overlap counts as a
        // delete.
        if (deleteLabelView != null && contains(deleteLabelView, rawX, rawY)) {
            if (clickListener != null) {
                clickListener.onDelete(from);
            }
            return;
        }
        // Only picture cells are targets; a drop on the add cell, on the picture's own cell or on
        // empty space changes nothing.
        for (int to = 0; to < images.size(); to++) {
            if (to != from && contains(getChildAt(to), rawX, rawY)) {
                // Remove then insert: with A,B,C,D and A dropped on index 2, removing gives B,C,D
                // and inserting gives B,C,A,D.
                images.add(to, images.remove(from));
                if (clickListener != null) {
                    clickListener.onPositionChange();
                }
                return;
            }
        }
    }

    private static boolean contains(View view, int rawX, int rawY) {
        Rect rect = new Rect();
        // False when the view is null or not visible on screen.
        return view != null && view.getGlobalVisibleRect(rect) && rect.contains(rawX, rawY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width from the parent falls back to the root view's current width.
        if (width == 0 && rootView != null) {
            width = rootView.getWidth();
        }
        // Three cells and two gaps share the width: 1080 px with an 18 px gap gives (1080 - 36) /
        // 3 = 348 px cells.
        int cell = Math.max(0, (width - space * (COLUMNS - 1)) / COLUMNS);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Rows round up: 4 children make 2 rows, 2 * 348 + 18 = 714 px high; no children gives
        // height 0.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Index gives column and row: child 4 is column 1, row 1, so with 348 px cells both
            // left and top are 366.
            int left = (i % COLUMNS) * (cell + space);
            int top = (i / COLUMNS) * (cell + space);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}

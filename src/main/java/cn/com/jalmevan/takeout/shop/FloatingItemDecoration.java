/*
 * Draws group header bands and dividers for a vertical RecyclerView, and keeps the current group's
 * header pinned to the top while scrolling. The keys map marks which adapter positions start a
 * group and what title each group has. getItemOffsets reserves mTitleHeight above each group start
 * and dividerHeight above every other item. onDraw paints headers into that reserved space, and
 * onDrawOver paints the floating header on top of the items. setKeys and setmTitleHeight must be
 * called before layout, because mTitleHeight starts at 0 and the keys map starts empty.
 */
package cn.com.jalmevan.takeout.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.HashMap;
import java.util.Map;

public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = FloatingItemDecoration.class.getSimpleName();

    /**
     * Theme attribute read by the one-argument constructor to get the platform's default list
     * divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Maps an adapter position to the title of the group that starts there; positions without an
     * entry belong to the nearest earlier key.
     */
    private Map<Integer, String> keys = new HashMap<>();
    private Context mContext;
    private Paint mTextPaint;
    /**
     * Full glyph height from font metrics (bottom minus top), used to center the title vertically
     * inside the header band.
     */
    private float mTextHeight;
    private Paint mBackgroundPaint;

    /**
     * Distance from the baseline down to the font's bottom, subtracted so drawText's baseline sits
     * that far above the centered text box's bottom.
     */
    private float mTextBaselineOffset;

    /**
     * Header band height in pixels; it stays 0 until setmTitleHeight is called.
     */
    private int mTitleHeight;

    /**
     * 滚动时是否显示悬浮的分组标题
     */
    private boolean showFloatingHeaderOnScrolling = true;

    private Drawable mDivider;//分割线(drawable)
    private int dividerHeight;//分割线高度
    private int dividerWidth;//分割线宽度

    /**
     * 构造器，使用系统默认分割线
     * <p>参数:
     * <p>@param context   上下文
     */
    public FloatingItemDecoration(Context context) {
        // Reads the divider drawable from the current theme; its intrinsic size becomes the
        // divider size.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        dividerHeight = mDivider.getIntrinsicHeight();
        dividerWidth = mDivider.getIntrinsicWidth();
        init(context);
    }

    /**
     * 构造器
     * <p>参数:
     * <p>@param context   上下文
     * <p>@param resourceID 一个drawable资源</p>
     */
    public FloatingItemDecoration(Context context, int resourceID) {
        // The divider size comes from the resource drawable's intrinsic width and height.
        mDivider = ContextCompat.getDrawable(context, resourceID);
        dividerHeight = mDivider.getIntrinsicHeight();
        dividerWidth = mDivider.getIntrinsicWidth();
        init(context);
    }

    /**
     * 构造器
     * <p>参数:
     * <p>@param context 上下文
     * <p>@param color   颜色
     * <p>@param width   宽 px
     * <p>@param height  高 px</p>
     */
    public FloatingItemDecoration(Context context, int color, float width, float height) {
        mDivider = new ColorDrawable(color);
        // Converting with COMPLEX_UNIT_PX leaves the value unchanged, so width and height are
        // taken as pixels and then truncated by the int cast, e.g. 1.8 becomes 1.
        final float pxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, context.getResources().getDisplayMetrics());
        dividerWidth = (int) pxWidth;
        final float pxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, context.getResources().getDisplayMetrics());
        dividerHeight = (int) pxHeight;
        init(context);
    }

    /**
     * Sets up the shared paints; the font metrics are read after setTextSize because they depend
     * on the 13sp size.
     */
    private void init(Context context) {
        this.mContext = context;
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));//设置字体大小
        mTextPaint.setColor(Color.parseColor("#333333"));//设置字体颜色
        final Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextHeight = fontMetrics.bottom - fontMetrics.top;
        mTextBaselineOffset = fontMetrics.bottom;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    /**
     * Walks backward from the position to the nearest key at or below it. With keys {0:"A",
     * 5:"B"}, position 3 gives "A" and position 5 gives "B"; if no key is at or below the
     * position, it returns null.
     */
    private String getTitle(int itemPosition) {
        while (itemPosition >= 0) {
            if (keys.containsKey(itemPosition)) {
                return keys.get(itemPosition);
            }
            itemPosition--;
        }
        return null;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!showFloatingHeaderOnScrolling) {
            return;
        }
        // Assumes the layout manager is a LinearLayoutManager; the cast throws otherwise.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String titleInfo = getTitle(position);
        // Shows no floating header when the first visible item has no group, or when its group
        // title is "买过".
        if (TextUtils.isEmpty(titleInfo) || NoNullUtils.isEqule(titleInfo, "买过")) {
            return;

        }

        // 下一组标题即将顶上来时，把当前悬浮标题向上推
        boolean flag = false;
        // A different title at position + 1 means the next item starts a new group. Once the first
        // visible item's bottom rises above the header height, the canvas is shifted up by the
        // gap. For example, with a header height of 40, a top of -30 and a height of 50, the
        // bottom is 20, so the header moves up by 20 and its bottom lines up with the item's
        // bottom.
        if (getTitle(position + 1) != null && !titleInfo.equals(getTitle(position + 1))) {
            View child = parent.findViewHolderForAdapterPosition(position).itemView;
            if (child.getTop() + child.getMeasuredHeight() < mTitleHeight) {
                c.save();
                flag = true;
                c.translate(0, child.getTop() + child.getMeasuredHeight() - mTitleHeight);
            }
        }

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // The floating band always spans from the list's top padding down by mTitleHeight, before
        // any push-up translation.
        final int bottom = parent.getPaddingTop() + mTitleHeight;
        final int top = parent.getPaddingTop();
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        c.drawText(
                titleInfo,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getQToPx(R.dimen.q22), mContext.getResources().getDisplayMetrics()),
                bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset,
                mTextPaint
        );
        // Undoes the translation only when save was called, so save and restore stay paired.
        if (flag)
            c.restore();
    }

    /**
     * 获取Item区域（包括padding和分割线）
     * <p>参数:
     * <p>@param outRect               item区域
     * <p>@param view                  item视图
     * <p>@param parent                recyclerView
     * <p>@param state                 应用的当前状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Group starts get room for the header band; every other item gets a gap the height of the
        // divider.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        if (keys.containsKey(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, dividerHeight, 0, 0);
        }

    }


    /**
     * 绘制分组标题和分割线
     * <p>参数:
     * <p>@param c    绘图画布
     * <p>@param parent 父级视图
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (keys.containsKey(params.getViewLayoutPosition())) {
                final int top = child.getTop() - params.topMargin - mTitleHeight;
                final int bottom = top + mTitleHeight;
                c.drawRect(left, top, right, bottom, mBackgroundPaint);
                c.drawText(
                        keys.get(params.getViewLayoutPosition()) == null ? "" : keys.get(params.getViewLayoutPosition()),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getQToPx(R.dimen.q22), mContext.getResources().getDisplayMetrics()),
                        bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset,
                        mTextPaint
                );
                // The divider starts at the band's top, so it overlaps the upper dividerHeight
                // pixels of the header background.
                int childBottom = top + dividerHeight;
                mDivider.setBounds(left + DisplayUtils.getQToPx(R.dimen.q22), top, right - DisplayUtils.getQToPx(R.dimen.q22), childBottom);
                mDivider.draw(c);
            }
        }
    }

    public void setShowFloatingHeaderOnScrolling(boolean showFloatingHeaderOnScrolling) {
        this.showFloatingHeaderOnScrolling = showFloatingHeaderOnScrolling;
    }

    /**
     * Copies the entries into this decoration's own map, so later edits to the caller's map have
     * no effect. Nothing here requests a new layout or redraw.
     */
    public void setKeys(Map<Integer, String> newKeys) {
        keys.clear();
        keys.putAll(newKeys);
    }

    public void setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
    }
}

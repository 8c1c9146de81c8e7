/*
 * Reserves a title band above each item that starts a group and paints the group's tag in it.
 * getItemOffsets and onDraw both ask isGroupStart with the view's layout position, indexed
 * straight into mDatas, so the two agree on which rows get a band. getItemOffsets makes the space,
 * and onDraw, which runs beneath the item views, fills it. Setters return this for chaining and
 * take effect on the next layout or draw; they do not redraw by themselves.
 */
package cn.com.jalmevan.widget.IndexBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.widget.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws each group's title (the items' suspension tag) above the first item of the group; list
 * positions are data positions.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Indexed by the list's layout positions, so row i of the list must be item i of this list.
     */
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private int mTitleHeight;
    private int colorTitleBg = Color.parseColor("#f2f2f2");
    private int colorTitleFont = Color.parseColor("#666666");
    private final int padding;

    public TitleItemDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        // Band height and the left text inset are converted from dp here, while setmTitleHeight
        // and setTitleFontSize take pixels.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public TitleItemDecoration setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
        return this;
    }

    public TitleItemDecoration setColorTitleBg(int colorTitleBg) {
        this.colorTitleBg = colorTitleBg;
        return this;
    }

    public TitleItemDecoration setColorTitleFont(int colorTitleFont) {
        this.colorTitleFont = colorTitleFont;
        return this;
    }

    public TitleItemDecoration setTitleFontSize(int size) {
        mPaint.setTextSize(size);
        return this;
    }

    public TitleItemDecoration setmDatas(List<? extends BaseIndexPinyinBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    /**
     * True when the item at this data position starts a group.
     */
    private boolean isGroupStart(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        BaseIndexPinyinBean bean = mDatas.get(position);
        String tag = bean.getSuspensionTag();
        // A group start is compared only with the previous item's tag: for tags A, A, B, positions
        // 0 and 2 start groups. An item with a null tag, or with isShowSuspension false, never
        // gets a band.
        if (tag == null || !bean.isShowSuspension()) {
            return false;
        }
        return position == 0 || !tag.equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same position lookup as onDraw, so the space reserved here is the space painted
        // there.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupStart(position)) {
                // The band ends at the top of the child's margin, filling exactly the offset
                // getItemOffsets added above it.
                int bottom = child.getTop() - params.topMargin;
                mPaint.setColor(colorTitleBg);
                c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
                String tag = mDatas.get(position).getSuspensionTag();
                mPaint.setColor(colorTitleFont);
                mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
                // The baseline sits half the leftover height above the band bottom. With a 90 px
                // band and 30 px text bounds it lies 30 px up, which centres the text's bounds.
                c.drawText(tag, left + padding, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
            }
        }
    }
}

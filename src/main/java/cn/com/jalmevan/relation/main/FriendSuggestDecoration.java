/*
 * Draws one titled band above the first item after the header items of a RecyclerView, and pins a
 * copy of that band to the list's top padding once scrolling reaches that item. getItemOffsets
 * reserves mTitleHeight pixels above that item. onDraw paints the background, text and divider
 * into that gap beneath the items, and onDrawOver paints the same band over the items. All three
 * share one Paint and one Rect.
 */
package cn.com.jalmevan.relation.main;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FriendSuggestDecoration  extends RecyclerView.ItemDecoration
{
    /**
     * Layout position of the item that gets the title, which is the number of leading header
     * items; the constructor's titleViewCount replaces the default.
     */
    private int 	mHeaderViewCount = 0;
    private int 	mFooterViewCount = 1;
    private int mTitleHeight; // title的高
    private String mTitle;  // title的字
    private int mTitleColorBg; // title的背景色
    private int mTitleFontColor; // title的字体颜色
    private int mTitleFontSize; // title的字体大小
    /**
     * Reused by every draw to hold the measured text bounds, so no Rect is allocated per frame.
     */
    private Rect mBounds; // 用于存放测量文字Rect
    /**
     * Text size is set once in the constructor, while the color is reset before each background,
     * text and divider draw.
     */
    private Paint mPaint;

    /**
     * @param mTitleHeight title的高
     * @param mTitle       title的字
     * @param mTitleColorBg
     * @param mTitleFontColor
     * @param mTitleFontSize
     */
    public FriendSuggestDecoration(int mTitleHeight, String mTitle, int mTitleColorBg,
            int mTitleFontColor, int mTitleFontSize,int titleViewCount)
    {
        this.mTitleHeight = mTitleHeight;
        this.mTitle = mTitle;
        this.mTitleColorBg = mTitleColorBg;
        this.mTitleFontColor = mTitleFontColor;
        this.mTitleFontSize = mTitleFontSize;
        this.mHeaderViewCount = titleViewCount;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mTitleFontSize);
        mBounds = new Rect();
    }

    /**
     * 在onDrawOver绘制，为可视区域的悬浮Item，也就是说悬浮View是绘制在最顶层的，即在Item View的上层
     *
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // 获取可视区域的第一个Item的position
        int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();
        // The cast above requires a LinearLayoutManager and throws ClassCastException otherwise.
        // The pinned band is drawn only when the first visible item is at or past the titled item,
        // so it stays hidden while a header is the first visible item.
        if (firstVisibleItemPosition >= mHeaderViewCount)
        {
            // 通过findViewHolderForLayoutPosition来获取ViewHolder
            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition);
            // 此处获取的itemView并不是指每一项的Item项，而是第一个可视区域的Item项，即和position对应的
            View view = viewHolder.itemView;
            // 设置背景
            mPaint.setColor(mTitleColorBg);
            // 画矩形
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getRight() - parent.getPaddingRight(),
                    parent.getPaddingTop() + mTitleHeight, mPaint);

            // 设置字体颜色 画字
            mPaint.setColor(mTitleFontColor);
            // 获取字的大小的Rect
            mPaint.getTextBounds(mTitle, 0, mTitle.length(), mBounds);
            // The baseline is top + h - (h/2 - textHeight/2). With h 40 and a text bounds height
            // of 20 that gives top + 30, which centers the text vertically. The x offset adds the
            // first visible item's left padding so the text lines up with the item content.
            c.drawText(mTitle, parent.getPaddingLeft() + view.getPaddingLeft(),
                    parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2),
                    mPaint);

            mPaint.setColor(Color.parseColor("#efefef"));
            // 画分割线
            c.drawLine(parent.getPaddingLeft(),parent.getPaddingTop() + mTitleHeight,
                    parent.getRight() - parent.getPaddingRight(),
                    parent.getPaddingTop() + mTitleHeight, mPaint);
        }
    }

    /**
     * 在onDraw绘制，为每一项(item)，也就是说Item View是绘制在底层的，即在悬浮View的底层
     *
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View view = parent.getChildAt(i);
            // This is the layout position, the same kind getItemOffsets reads. The title is drawn
            // only for the item at mHeaderViewCount, and it is skipped when that position equals
            // the attached child count minus mFooterViewCount: with one header and two attached
            // children, position 1 equals 2 - 1, so nothing is drawn.
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // 只在header之后的第一项上方画title，尾部项除外
            if (position == mHeaderViewCount && position != childCount - mFooterViewCount)
            {
                mPaint.setColor(mTitleColorBg);
                // Fills the gap that getItemOffsets reserved, from view.getTop() - mTitleHeight to
                // view.getTop(). Because it is drawn in onDraw, it scrolls with the item and sits
                // beneath the pinned copy.
                c.drawRect(parent.getPaddingLeft(), view.getTop() - mTitleHeight,
                        parent.getRight() - parent.getPaddingRight(), view.getTop(), mPaint);
                // 设置字体颜色 画字
                mPaint.setColor(mTitleFontColor);
                // 获取字的大小的Rect
                mPaint.getTextBounds(mTitle, 0, mTitle.length(), mBounds);
                // The - mTitleHeight + mTitleHeight cancels out, which leaves the same centered
                // baseline formula as onDrawOver, measured from the gap's top.
                c.drawText(mTitle, parent.getPaddingLeft() + view.getPaddingLeft(),
                        view.getTop() - mTitleHeight + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2),
                        mPaint);

                // 画分割线
                mPaint.setColor(Color.parseColor("#efefef"));
                c.drawLine(parent.getPaddingLeft(),view.getTop(),
                        parent.getRight() - parent.getPaddingRight(),
                        view.getTop(), mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // 通过view获取它在adapter中的位置
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the item at mHeaderViewCount gets a top inset of mTitleHeight, and every other item
        // gets an explicit zero inset.
        if (position == mHeaderViewCount)
        { // header之后的第一项留出顶部偏移用来画title
            outRect.set(0, mTitleHeight, 0, 0);
        } else
        {
            outRect.set(0, 0, 0, 0);
        }
    }

}

/*
 * Adds a 1-pixel gap below each data row of a RecyclerView and paints a divider line in it,
 * leaving header and footer rows without one. Whether a row counts as data is decided from a
 * header count and the size of the caller's data list.
 */
package cn.com.jalmevan.relation.suggest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.comlibs.R;

import java.util.List;

public class CstSuggestItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    /**
     * Kept as the caller's list reference, not a copy, so the data range grows and shrinks with
     * that list.
     */
    private List mDatas;
    private Paint mPaint; // 绘制分割线的画笔

    private int mHeaderCount;

    public CstSuggestItemDecoration(Context context, List datas, int headerCount) {
        mContext = context;
        mDatas = datas;
        mHeaderCount = headerCount;
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.color_efefef));
    }

    /**
     * item在四个方向偏移的大小, 类比padding, 即分割线应该有的宽度/高度...
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = lp.getViewLayoutPosition(); // 获取view在RecyclerView中的position

        // 如果view不在数据项范围内(头部或尾部)就不画分割线
        if (position - mHeaderCount < 0 || position - mHeaderCount >= mDatas.size()) {
            return;
        }

        // 在item的底部设置 1px 的间隔作为分隔线
        outRect.set(0, 0, 0, 1);
    }

    /**
     * 这个方法会在绘制item之前调用, 不会覆盖item的显示内容
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(); // 分割线的左坐标
        int right = parent.getWidth() - parent.getPaddingRight(); // 分割线的右坐标
        int count = parent.getChildCount(); // 子view的数量

        for (int i = 0; i < count; i++) {
            if (i - mHeaderCount < 0 || i - mHeaderCount >= mDatas.size()) {
                continue;
            }
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits just below the child's bottom margin, in the gap reserved by
            // getItemOffsets.
            int top = child.getBottom() + lp.bottomMargin; // 确定分割线的上坐标
            int bottom = top + 1; // 确定分割线的下坐标
            c.drawLine(left, top, right, bottom, mPaint);
        }
    }
}

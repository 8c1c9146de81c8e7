/*
 * Draws a grid's dividers in two steps: getItemOffsets reserves width pixels to the right of and
 * below each cell, and onDraw paints those strips in the paint's colour. The span count comes from
 * a GridLayoutManager, or is 1 for any other layout manager, which makes every item the last in
 * its row.
 */
package cn.com.jalmevan.utils.zxt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one width and colour between the cells of a grid: right of every cell but the last in
 * its row, and under every cell.
 */
public class GridDivideLineItemDecoration extends RecyclerView.ItemDecoration {

    private final int width;
    private final Paint paint = new Paint();

    public GridDivideLineItemDecoration(int width, int color) {
        this.width = width;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        // Example: with 3 spans, positions 2, 5 and 8 end a row and get no right gap; this assumes
        // each item takes one span. A child whose position is not known gets -1 and is treated as
        // not last.
        boolean lastInRow = position >= 0 && (position + 1) % spans == 0;
        outRect.set(0, 0, lastInRow ? 0 : width, width);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip beside a cell reaches width below its bottom, so it fills the corner where
            // it meets the bottom strip.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom() + width, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + width, paint);
        }
    }
}

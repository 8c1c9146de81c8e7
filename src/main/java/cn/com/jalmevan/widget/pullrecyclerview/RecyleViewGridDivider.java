package cn.com.jalmevan.widget.pullrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal space (px) around the cells of a grid: half of it on every side of each cell. A row that
 * fills the whole width (a list's header or footer) is no cell and gets none, so a header stays
 * at the list's top.
 */
public class RecyleViewGridDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public RecyleViewGridDivider(int space) {
        this.space = space;
    }

    /**
     * The space is the dimension resource.
     */
    public RecyleViewGridDivider(Context context, int dimenRes) {
        // The dimension is converted to whole pixels.
        this(context.getResources().getDimensionPixelSize(dimenRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only a GridLayoutManager has full-span rows; under other managers every view gets the
        // space.
        if (manager instanceof GridLayoutManager && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                && ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize()
                == ((GridLayoutManager) manager).getSpanCount()) {
            outRect.setEmpty();
            return;
        }
        // An odd space loses a pixel. With space 5, half is 2, so cells are 4px apart and 2px from
        // the edges.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}

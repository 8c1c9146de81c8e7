/*
 * setImagesData rebuilds up to four child ImageViews and hands each one to the adapter for
 * loading. onMeasure then makes the view square and sizes every cell. onLayout places the cells in
 * one or two rows, each row centred. The cell count alone decides the grid.
 */
package cn.com.jalmevan.im.imwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A group chat's avatar made of its members' pictures: up to four cells in a square, one cell
 * filling it, two side by side, three or four in two rows. The adapter makes the cells and loads
 * the pictures.
 */
public class CstGroupImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 4;
    private final int gap;
    private CstGroupImageViewAdapter<T> mAdapter;
    private final List<ImageView> mImageViews = new ArrayList<>();
    private List<T> mImgDataList;

    public CstGroupImageView(Context context) {
        this(context, null);
    }

    public CstGroupImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstGroupImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gap between cells is 1 dp in pixels, rounded: density 2.75 gives 3 px.
        gap = Math.round(context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(CstGroupImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /**
     * Shows the first four items; an empty or missing list hides the view.
     */
    public void setImagesData(List<T> lists) {
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // subList is a view of the caller's list; it is copied at the end so later changes to that
        // list do not show here.
        List<T> shown = lists.size() > MAX_SIZE ? lists.subList(0, MAX_SIZE) : lists;
        // Old children are dropped on each call, so every ImageView is created anew.
        removeAllViews();
        mImageViews.clear();
        for (int i = 0; i < shown.size(); i++) {
            // Without an adapter a plain ImageView is added and no picture is loaded into it.
            ImageView imageView = mAdapter != null ? mAdapter.generateImageView(getContext()) : new ImageView(getContext());
            mImageViews.add(imageView);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (mAdapter != null) {
                mAdapter.onDisplayImage(getContext(), imageView, shown.get(i));
            }
        }
        mImgDataList = new ArrayList<>(shown);
        requestLayout();
    }

    public List<T> getImagesData() {
        return mImgDataList;
    }

    private int columns() {
        // 1 cell gives a 1x1 grid, 2 cells give 2x1, and 3 or 4 cells give 2x2.
        return getChildCount() <= 1 ? 1 : 2;
    }

    private int rows() {
        return getChildCount() <= 2 ? 1 : 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller of width and height, or the width when the height is 0; for example, width
        // 120 and height 100 give side 100.
        int side = Math.min(width, height > 0 ? height : width);
        // With several cells each takes half of the side less the gap: side 100 with gap 3 gives
        // (100-3)/2 = 48.
        int cell = getChildCount() <= 1 ? side : (side - gap) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Always square, whatever the spec modes.
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // With no children there is nothing to place, which also avoids dividing by columns() on
        // an empty grid.
        if (count == 0) {
            return;
        }
        int side = Math.min(r - l, b - t);
        int cell = count <= 1 ? side : (side - gap) / 2;
        // A single row is centred vertically: side 100 with cell 48 gives top 26.
        int top = rows() == 1 ? (side - cell) / 2 : 0;
        for (int i = 0; i < count; i++) {
            int row = i / columns();
            int column = i % columns();
            // The last row holds what is left: with 3 cells row 1 has 3 - 1*2 = 1 cell, which is
            // then centred on its own.
            int rowCount = row == rows() - 1 ? count - row * columns() : columns();
            // Centres each row horizontally: two cells of 48 with gap 3 in side 100 give
            // (100-96-3)/2 = 0, so lefts 0 and 51; a lone cell gets (100-48)/2 = 26.
            int left = (side - rowCount * cell - (rowCount - 1) * gap) / 2 + column * (cell + gap);
            int y = top + row * (cell + gap);
            getChildAt(i).layout(left, y, left + cell, y + cell);
        }
    }
}

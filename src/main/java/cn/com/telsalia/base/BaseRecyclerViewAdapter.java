/*
 * Lays out header views, then items, then footer views in one adapter. Headers and footers are
 * encoded in reserved negative view types that onCreateViewHolder decodes back into a list index.
 * Every other adapter position is shifted by the header count before it reaches getViewType,
 * getItem, bindData or the click listener. Header and footer views are wrapped as they are and
 * never bound.
 */
package cn.com.telsalia.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose holders bind their own item (BaseRecyclerViewHolder.bindData), with header
 * and footer views around the items. Subclasses give the view type of each item and the holder of
 * each type; positions handed to holders and to the click listener are item positions.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types run from Integer.MIN_VALUE upward and footer types from MIN_VALUE / 2
     * (-1073741824) upward, so getViewType must return values outside these ranges.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    protected OnRecyclerViewItemClickListener<T> onItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one; otherwise the caller's list is kept and read directly.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    protected abstract BaseRecyclerViewHolder<T> getViewHolder(Context context, ViewGroup parent, int viewType);

    protected abstract int getViewType(int position);

    /**
     * Replaces the items (none for null) and refreshes the list.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addHeaderView(View view) {
        // Null and duplicate views (by equals) are ignored, so one view never takes two rows.
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        footerViews.clear();
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        // Refreshes only when the view was actually in the list.
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerViews.size();
    }

    public boolean isFooter(int position) {
        // For example, with 2 headers, 5 items and 1 footer, only position 7 is a footer.
        return position >= headerViews.size() + getReallyItemCount() && position < getItemCount();
    }

    /**
     * The number of items, without headers and footers.
     */
    public int getReallyItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getReallyItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            // In the same example, position 7 gives TYPE_FOOTER_BASE + 7 - 2 - 5, which is
            // TYPE_FOOTER_BASE + 0, the first footer; position 3 gives getViewType(1).
            return TYPE_FOOTER_BASE + position - headerViews.size() - getReallyItemCount();
        }
        return getViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Turns the view type back into the header or footer index by subtracting the base.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            return new FixedHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            return new FixedHolder(footerViews.get(viewType - TYPE_FOOTER_BASE));
        }
        // Any other type is one of the subclass's own item types.
        return getViewHolder(context, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedHolder) {
            // Header and footer views are shown as they are and never bound.
            return;
        }
        // For example, with 2 headers, adapter position 4 is item 2.
        final int itemPosition = position - headerViews.size();
        final T item = getItem(itemPosition);
        ((BaseRecyclerViewHolder<T>) holder).bindData(itemPosition, item);
        if (onItemClickListener != null) {
            // Each bind sets a new listener that captures this bind's position and item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(itemPosition, item);
                }
            });
        }
    }

    /**
     * Headers and footers take a whole row in grids.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read only at attach time, so a GridLayoutManager set after the
        // adapter is attached keeps its own span lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup is kept, so item rows keep the span sizes it gives.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        // A header or footer spans every column.
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    /**
     * Holder of a header or footer view.
     */
    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            // A view can have only one parent, so it is taken out of any previous parent before
            // the holder wraps it, for example when a header gets a new holder after
            // notifyDataSetChanged.
            super(detach(itemView));
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Views with no layout params get full width and their own height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}

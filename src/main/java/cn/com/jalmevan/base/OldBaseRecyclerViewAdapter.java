/*
 * Wraps a list of items of type K with header and footer views, and maps adapter positions to item
 * positions by subtracting the header count. Headers and footers get view types in two negative
 * ranges, so onCreateViewHolder can tell them from item types and wrap them in FixedHolder, which
 * is never bound. Items go to the subclass through getViewHolder and setItem, and click listeners
 * are attached each time a row is bound. Subclasses work in item positions and use the Really
 * notify methods to shift to adapter positions. Grid and staggered layouts are told to give header
 * and footer rows a full row.
 */
package cn.com.jalmevan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with header and footer views around the items. Positions passed to the holders and
 * to the item listeners are item positions (headers not counted); the "Really" methods take item
 * positions too.
 */
public abstract class OldBaseRecyclerViewAdapter<M extends RecyclerView.ViewHolder, K> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types count up from Integer.MIN_VALUE, one new type per header ever added, and footer
     * types count up from Integer.MIN_VALUE / 2 by footer index. Item types from getViewType must
     * stay outside both ranges, or an item would be built as a header or footer.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    protected Context context;
    protected LayoutInflater inflater;
    protected List<K> list;
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Parallel to headerViews: the type at each index belongs to the header at the same index, so
     * the two lists are always changed together.
     */
    private final List<Integer> headerTypes = new ArrayList<>();
    /**
     * Never reset, so a new header gets a type no earlier header used. E.g. add A (base+0), add B
     * (base+1), remove A, then add C gets base+2.
     */
    private int headerTypeCount;
    private final List<View> footerViews = new ArrayList<>();
    protected OnRecyclerViewItemClickListener<K> onItemClickListener;
    protected OnRecyclerViewItemLongClickListener<K> onItemLongClickListener;

    public OldBaseRecyclerViewAdapter(Context context, List<K> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, here and in setList, so list is not null afterwards.
        this.list = list == null ? new ArrayList<K>() : list;
    }

    /**
     * Builds the holder for any view type that is not a header or footer. onBindViewHolder casts
     * the result to M, so it must return an M for every such type.
     */
    protected abstract M getViewHolder(Context context, ViewGroup parent, int viewType);

    /**
     * Binds one row; position is the item position.
     */
    protected void setItem(M viewHolder, int position, K item) {
    }

    /**
     * The view type of an item; the types of headers and footers are kept apart.
     */
    protected int getViewType(int position) {
        return 0;
    }

    public void setList(List<K> list) {
        this.list = list == null ? new ArrayList<K>() : list;
        notifyDataSetChanged();
    }

    public List<K> getList() {
        return list;
    }

    public List<K> getData() {
        return list;
    }

    /**
     * Removes the item at this item position and its row.
     */
    public void remove(int position) {
        // Positions outside the list do nothing.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            // Shifted by the header count to adapter positions. E.g. with one header and five
            // items, remove(2) reports row 3 removed, then rows 3 and 4 changed (new size 4 minus
            // 2), so later rows rebind and their click listeners get their new positions.
            notifyItemRemoved(position + headerViews.size());
            notifyItemRangeChanged(position + headerViews.size(), list.size() - position);
        }
    }

    /**
     * Shows or hides a row view; a hidden row is also collapsed to no height so that it leaves no
     * gap in the list, and a shown one gets its wrapping height back.
     */
    protected void setItemVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that has no layout params yet only has its visibility changed.
        if (lp != null) {
            lp.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            view.setLayoutParams(lp);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public K getItem(int position) {
        // Returns null for a position outside the list instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<K> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener<K> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    // ---- headers and footers ----

    public void addHeaderView(View view) {
        // Null and already-added views are ignored.
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
            headerTypes.add(TYPE_HEADER_BASE + headerTypeCount++);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        int index = headerViews.indexOf(view);
        if (index >= 0) {
            headerViews.remove(index);
            // The type goes with its view. The remaining headers keep their types, because types
            // are never renumbered.
            headerTypes.remove(index);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        headerTypes.clear();
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        footerViews.clear();
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public View getHeaderView(int index) {
        return index >= 0 && index < headerViews.size() ? headerViews.get(index) : null;
    }

    public View getFooterView(int index) {
        return index >= 0 && index < footerViews.size() ? footerViews.get(index) : null;
    }

    public List<View> getFooterViews() {
        return footerViews;
    }

    /**
     * The footer view at this adapter position, or null when it is no footer.
     */
    public View getFooter(int position) {
        // E.g. with two headers, three items and one footer, position 5 is a footer and maps to
        // footer index 5 - 2 - 3 = 0.
        return isFooter(position) ? footerViews.get(position - headerViews.size() - getReallyItemCount()) : null;
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerViews.size();
    }

    public boolean isFooter(int position) {
        // Footers take the positions from headers plus items up to getItemCount() - 1.
        return position >= headerViews.size() + getReallyItemCount() && position < getItemCount();
    }

    /**
     * The number of items, without headers and footers.
     */
    public int getReallyItemCount() {
        return list == null ? 0 : list.size();
    }

    public void notifyItemChangedReally(int position) {
        // The Really notify methods take item positions and add the header count.
        notifyItemChanged(position + headerViews.size());
    }

    public void notifyItemRemovedReally(int position) {
        notifyItemRemoved(position + headerViews.size());
    }

    public void notifyItemInsertedReally(int position) {
        notifyItemInserted(position + headerViews.size());
    }

    public void notifyDataSetChangedReally() {
        notifyDataSetChanged();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headerViews.size() + getReallyItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. two headers, three items, one footer: positions 0 and 1 give the stored header
        // types, 2 to 4 ask getViewType for items 0 to 2, and 5 gives Integer.MIN_VALUE / 2 + 0.
        if (isHeader(position)) {
            return headerTypes.get(position);
        }
        if (isFooter(position)) {
            return TYPE_FOOTER_BASE + position - headerViews.size() - getReallyItemCount();
        }
        return getViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header is found by its type in headerTypes, and a footer by its type's offset from the
        // footer base; any other type is an item.
        int headerIndex = headerTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            return new FixedHolder(headerViews.get(headerIndex));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            return new FixedHolder(footerViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return getViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedHolder) {
            // Header and footer views are shown as given and never bound.
            return;
        }
        // The listeners below capture itemPosition and item at bind time, so they report the
        // values from the last bind. Moves and removals need a rebind to refresh them.
        final int itemPosition = position - headerViews.size();
        final K item = getItem(itemPosition);
        onBindItem((M) holder, itemPosition, item);
        if (onItemClickListener != null) {
            // A listener set after rows were bound only reaches those rows when they are bound
            // again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(itemPosition, item);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onLongClick(itemPosition, item);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    protected void onBindItem(M holder, int position, K item) {
        setItem(holder, position, item);
    }

    /**
     * Headers and footers take a whole row in grids.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set on the RecyclerView when this adapter is attached
        // is adjusted.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup is kept, so item spans stay as before while headers and footers
            // take the full span count.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof FixedHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, each header or footer is made full-span through its layout
            // params as it attaches.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    // ---- helpers for the subclasses ----

    protected void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            // Null text shows as an empty string.
            textView.setText(text == null ? "" : text);
        }
    }

    protected void setVisable(View view, boolean visible) {
        if (view != null) {
            // Unlike setItemVisible, this leaves the layout height as it is.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holder of a header or footer view.
     */
    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(detach(itemView));
        }

        private static View detach(View view) {
            // A view can have only one parent, so a header or footer view still inside another
            // parent is taken out first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // A view with no layout params gets full width and wrapping height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}

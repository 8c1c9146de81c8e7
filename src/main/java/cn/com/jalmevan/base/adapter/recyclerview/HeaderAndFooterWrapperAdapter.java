/*
 * Puts header views before and footer views after the rows of an inner adapter, all in one
 * position space. Positions below the header count are headers, the next getRealItemCount
 * positions go to the inner adapter shifted by the header count, and the rest are footers. Headers
 * and footers get view types from two high bases, which onCreateViewHolder maps back to the stored
 * views. Every change in the inner adapter is turned into a full refresh. In a GridLayoutManager
 * the span lookup is replaced so that each header and footer fills a whole row.
 */
package cn.com.jalmevan.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views above and footer views below its rows; headers and
 * footers take a whole row in grids.
 */
public class HeaderAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types are 100000 plus the header index, and footer types are 200000 plus the footer
     * index. Inner adapter types must stay out of these ranges, or onCreateViewHolder would take
     * them for header or footer rows.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    protected final RecyclerView.Adapter mInnerAdapter;
    protected final List<View> mHeaderViews = new ArrayList<>();
    protected final List<View> mFootViews = new ArrayList<>();

    public HeaderAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // Inner positions differ from outer ones by the header count, so each range event is
        // passed on as notifyDataSetChanged instead of being shifted.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds without notifying, so the view appears only after the next refresh of the list.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFooterView(View view) {
        mFootViews.add(view);
    }

    /**
     * The view becomes the only header.
     */
    public void setHeaderView(View view) {
        mHeaderViews.clear();
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void clearHeaderView() {
        mHeaderViews.clear();
    }

    public void clearFooterView() {
        mFootViews.clear();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    protected int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    protected boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    protected boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        } else if (isFooterViewPos(position)) {
            // Example: with 2 headers, 5 items and 1 footer, position 7 gives 200000 + 7 - 2 - 5 =
            // 200000, the first footer.
            return BASE_ITEM_TYPE_FOOTER + position - getHeadersCount() - getRealItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_HEADER && viewType < BASE_ITEM_TYPE_HEADER + mHeaderViews.size()) {
            return new ViewHolder(parent.getContext(), detach(mHeaderViews.get(viewType - BASE_ITEM_TYPE_HEADER)));
        } else if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType < BASE_ITEM_TYPE_FOOTER + mFootViews.size()) {
            return new ViewHolder(parent.getContext(), detach(mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER)));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A view can have only one parent, so a header or footer is taken out of its old parent before
     * a new holder wraps it again.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as given, so there is nothing to bind.
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup already set is kept so that inner rows keep their span sizes; it is asked
            // with the inner position.
            final GridLayoutManager.SpanSizeLookup old = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderViewPos(position) || isFooterViewPos(position)) {
                        // A span size equal to the span count makes the header or footer take the
                        // full row.
                        return gridLayoutManager.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position - getHeadersCount());
                }
            });
        }
    }
}

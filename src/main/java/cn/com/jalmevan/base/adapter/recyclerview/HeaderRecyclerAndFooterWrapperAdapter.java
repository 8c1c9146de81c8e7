/*
 * Headers here are described rather than passed as views: mHeaders maps a header slot to a layout
 * id and a data object. getItemViewType gives a header row its layout id as view type, and
 * onCreateViewHolder inflates that layout through ViewHolder.createViewHolder. onBindViewHolder
 * then hands the stored data to onBindHeaderHolder, and every other position goes to the parent
 * adapter. Footers use the parent's mFootViews list.
 */
package cn.com.jalmevan.base.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wrapper adapter whose headers are built from layouts with data: each header position has a layout
 * and a data object that onBindHeaderHolder binds, so they can be set again and rebound. Footers
 * are plain views.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends HeaderAndFooterWrapperAdapter {
    /**
     * Read by index with valueAt, so header rows follow the order of the keys, not of the calls;
     * e.g. keys put as 2 then 0 show key 0 first.
     */
    private final SparseArray<Header> mHeaders = new SparseArray<>();

    private static class Header {
        int layoutId;
        Object data;

        Header(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /**
     * Binds the header at headerPos to its data.
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    /**
     * Sets (or replaces) the header at headerPos. The last argument is kept for the callers and
     * changes nothing: every header takes a whole row.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data, int span) {
        // Putting into an existing slot replaces its header and keeps the count; no change
        // notification is sent here.
        mHeaders.put(headerPos, new Header(layoutId, data));
    }

    public void setHeaderView(int headerPos, int layoutId, Object data) {
        setHeaderView(headerPos, layoutId, data, 0);
    }

    public void addHeaderView(int layoutId, Object data) {
        // The new slot key is the current size, e.g. after slots 0 and 1 the header goes to slot
        // 2.
        mHeaders.put(mHeaders.size(), new Header(layoutId, data));
    }

    public int getHeaderViewCount() {
        return getHeadersCount();
    }

    /**
     * The view becomes the only footer.
     */
    public void setFooterView(View view) {
        mFootViews.clear();
        mFootViews.add(view);
        notifyDataSetChanged();
    }

    public void clearHeaderView() {
        mHeaders.clear();
    }

    @Override
    public int getHeadersCount() {
        return mHeaders.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // The layout id is the view type, so headers with the same layout share holders.
            return mHeaders.valueAt(position).layoutId;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (int i = 0; i < mHeaders.size(); i++) {
            Header header = mHeaders.valueAt(i);
            if (header.layoutId == viewType) {
                // The first header with this layout id supplies the layout; headers with the same
                // id inflate the same layout, so any match fits.
                return ViewHolder.createViewHolder(parent.getContext(), parent, header.layoutId);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            Header header = mHeaders.valueAt(position);
            // Headers come first, so position is also the header index passed to valueAt and to
            // onBindHeaderHolder.
            onBindHeaderHolder((ViewHolder) holder, position, header.layoutId, header.data);
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}

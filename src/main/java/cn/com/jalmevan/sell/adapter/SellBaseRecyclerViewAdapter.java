/*
 * Lays out positions as an optional header row, then the data items, then an optional footer row;
 * each extra row is present only when its layout id is nonzero. getItemViewType turns a position
 * into the header, footer or item type. onBindViewHolder asks for that type again to choose what
 * to bind, shifting the position by the header count to index the data.
 */
package cn.com.jalmevan.sell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the second-hand market with an optional header and footer layout around its
 * items (BaseWithFooterAdapter's base). A subclass makes and binds the item rows; the header
 * and footer are inflated from their layouts, and the footer is handed to onBindFooterView.
 */
public abstract class SellBaseRecyclerViewAdapter<T extends SellBaseRecyclerViewAdapter.Item>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** An item of the list. */
    public interface Item {
    }

    /**
     * Negative, so they differ from the 0 this class gives every item row; subclasses receive
     * viewType 0 in onCreateItemViewHolder.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    protected List<T> data;
    private final int headerResId;
    private final int footerResId;

    public SellBaseRecyclerViewAdapter(List<T> data) {
        this(data, 0, 0);
    }

    public SellBaseRecyclerViewAdapter(List<T> data, int headerResId) {
        this(data, headerResId, 0);
    }

    public SellBaseRecyclerViewAdapter(List<T> data, int headerResId, int footerResId) {
        // A null list becomes an empty one, so the counts and lookups below never meet null.
        this.data = data == null ? new ArrayList<T>() : data;
        this.headerResId = headerResId;
        this.footerResId = footerResId;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, T item);

    protected void onBindFooterView(View footer) {
    }

    private int headerCount() {
        return headerResId != 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: a header, a footer and three items give 5 rows: the header at 0, items at 1 to
        // 3, the footer at 4.
        return headerCount() + data.size() + (footerResId != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // In that example, position 4 minus 1 is 3, which is not below the size 3, so it is the
        // footer.
        return position - headerCount() < data.size() ? 0 : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == TYPE_HEADER ? headerResId : footerResId, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            onBindFooterView(holder.itemView);
        } else if (type != TYPE_HEADER) {
            // Header rows are not bound at all; subtracting the header count maps row 1 back to
            // data index 0.
            onBindItemViewHolder(holder, data.get(position - headerCount()));
        }
    }
}

/*
 * Wraps a SortedList whose callback turns each list change into a RecyclerView notification
 * shifted by the number of header views, so an adapter position is always the list index plus the
 * header count. Headers take the first adapter positions, each with its own view type. Items
 * follow; their holders come from getViewHolder and are bound with their list index and, if set, a
 * click listener. Subclasses supply compare and may override the identity and content checks the
 * SortedList uses to spot updates.
 */
package cn.com.jalmevan.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a SortedList: items keep the order of compare, and every change to the list
 * (add, update, remove) refreshes its rows by itself. Header views come first.
 */
public abstract class AutoRefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header k gets view type MIN_VALUE + k, far below the small types getViewType returns by
     * default. With 2 headers the types are MIN_VALUE and MIN_VALUE + 1.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

    protected Context context;
    protected final SortedList<T> list;
    private final List<View> headerViews = new ArrayList<>();
    protected OnRecyclerViewItemClickListener<T> onItemClickListener;

    public AutoRefreshAdapter(Context context, Class<T> clazz) {
        this.context = context;
        list = new SortedList<>(clazz, new SortedList.Callback<T>() {
            @Override
            public int compare(T o1, T o2) {
                return AutoRefreshAdapter.this.compare(o1, o2);
            }

            @Override
            public void onChanged(int position, int count) {
                // Every callback adds the header count: with 2 headers, a change at list index 0
                // refreshes adapter row 2.
                notifyItemRangeChanged(position + headerViews.size(), count);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return AutoRefreshAdapter.this.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return AutoRefreshAdapter.this.areItemsTheSame(item1, item2);
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + headerViews.size(), count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + headerViews.size(), count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        });
    }

    protected abstract int compare(T o1, T o2);

    protected boolean areContentsTheSame(T oldItem, T newItem) {
        // Null-safe equals: two nulls are the same, and null never matches an object.
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

    protected boolean areItemsTheSame(T item1, T item2) {
        // SortedList uses this to find the same item. With the default, a new object equal to an
        // old one counts as another item rather than an update of it.
        return item1 == item2;
    }

    protected abstract BaseRecyclerViewHolder<T> getViewHolder(Context context, ViewGroup parent, int viewType);

    protected int getViewType(int position) {
        return 0;
    }

    public SortedList<T> getList() {
        return list;
    }

    public void addAll(List<T> items) {
        if (items != null && !items.isEmpty()) {
            // Null or empty input is skipped. The batch is inserted in one call, and the callback
            // notifies the inserted ranges.
            list.addAll(items);
        }
    }

    public void addHeaderView(View view) {
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
            // A full refresh, because every item row shifts down by one. A view that is already a
            // header is ignored.
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        return getViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types in the header range map back to a header view. Any other type, including
        // MIN_VALUE + n once n headers exist, goes to the subclass.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            View header = headerViews.get(viewType - TYPE_HEADER_BASE);
            // A header can still sit in an old parent, for example when its holder is created
            // again. A view can have only one parent, so it is detached first.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return getViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are plain ViewHolders and need no binding.
        if (!(holder instanceof BaseRecyclerViewHolder)) {
            return;
        }
        // Removes the header offset: with 2 headers, adapter position 3 is list index 1.
        final int itemPosition = position - headerViews.size();
        final T item = list.get(itemPosition);
        ((BaseRecyclerViewHolder<T>) holder).bindData(itemPosition, item);
        if (onItemClickListener != null) {
            // The index and item are captured at bind time. The listener in place then is the one
            // that handles the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(itemPosition, item);
                }
            });
        }
    }
}

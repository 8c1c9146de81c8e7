package cn.com.jalmevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of a RecyclerViewAdapter's list: its own items, view types, layouts and holders. The
 * adapter shows the parts one after another; a part reports changes to its items through the
 * notify methods, with positions counted within the part. In a grid, getSpanCount() is the number
 * of the part's rows that share one line (1: a row takes the whole line).
 */
public abstract class ViewModle<T> implements IGetLastData<T> {
    /**
     * This list is never null, because setDataList puts an empty list in place of null.
     */
    protected List<T> dataList = new ArrayList<>();
    /**
     * The list's context and inflater, set before the part's first holder is made.
     */
    protected Context context;
    protected LayoutInflater mInflater;
    private DataChangeLisentner dataChangeLisentner;
    /**
     * Stays 0 until the adapter sets it.
     */
    private int viewModleIndex;
    protected OnModleItemClickLisenter<T> onModleItemClickLisenter;

    public ViewModle() {
    }

    public abstract BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * The row layout of a view type, for getItemView; a part that inflates its own rows need not
     * give one.
     */
    public int getLayoutId(int viewType) {
        // getItemView inflates this id, so a part that uses getItemView must override this method.
        return 0;
    }

    public int getItemViewType(int dataPosition) {
        // The result must stay below the adapter's TYPE_STEP (100000), or the part index cannot be
        // recovered from the view type.
        return 0;
    }

    /**
     * The adapter treats a count below 1 as 1.
     */
    public int getSpanCount() {
        return 1;
    }

    /**
     * The row of getLayoutId(viewType), not yet attached to the parent.
     */
    public View getItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    }

    @Override
    public LastData<T> getLastData(int positionStart) {
        return null;
    }

    /**
     * Only the first call counts; later parents keep the first context and inflater.
     */
    void attach(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
            mInflater = LayoutInflater.from(context);
        }
    }

    /**
     * Called from the adapter's constructor. Until then, every notify method does nothing.
     */
    void setDataChangeLisentner(DataChangeLisentner dataChangeLisentner, int viewModleIndex) {
        this.dataChangeLisentner = dataChangeLisentner;
        this.viewModleIndex = viewModleIndex;
    }

    /**
     * The index of this part in its adapter.
     */
    protected int getViewModleIndex() {
        return viewModleIndex;
    }

    public void setOnModleItemClickLisenter(OnModleItemClickLisenter<T> onModleItemClickLisenter) {
        this.onModleItemClickLisenter = onModleItemClickLisenter;
    }

    // ---- items ----

    public int getSize() {
        return dataList.size();
    }

    public T getItem(int dataPosition) {
        // Returns null for a position outside 0 to size - 1 instead of throwing.
        return dataPosition >= 0 && dataPosition < dataList.size() ? dataList.get(dataPosition) : null;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Replaces the items with the given ones (the list itself is kept).
     */
    public void setDataList(List<T> list) {
        // The list is stored without a copy, so later outside changes to it change this part's
        // items.
        dataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * A single item.
     */
    public void setData(T data) {
        List<T> list = new ArrayList<>();
        if (data != null) {
            list.add(data);
        }
        setDataList(list);
    }

    public void add(T data) {
        dataList.add(data);
        // The new row is at the end: position size - 1, count 1.
        notifyItemInserted(dataList.size() - 1, 1);
    }

    /**
     * Inserts the item at this position within the part.
     */
    public void add(int dataPosition, T data) {
        // The position must be within 0 to size; List.add throws otherwise, before any notice is
        // sent.
        dataList.add(dataPosition, data);
        notifyItemInserted(dataPosition, 1);
    }

    public void addAll(List<T> list) {
        // A null or empty list adds nothing and sends no notice.
        if (list != null && !list.isEmpty()) {
            // The insert starts at the old size: 3 items plus 2 new ones inserts rows 3 and 4.
            int start = dataList.size();
            dataList.addAll(list);
            notifyItemInserted(start, list.size());
        }
    }

    public void set(int dataPosition, T data) {
        dataList.set(dataPosition, data);
        notifyItemChanged(dataPosition);
    }

    public void remove(int dataPosition) {
        // An out-of-range position changes nothing. A removal is reported as a full change.
        if (dataPosition >= 0 && dataPosition < dataList.size()) {
            dataList.remove(dataPosition);
            notifyDataSetChanged();
        }
    }

    public void remove(T data) {
        // Only the first equal item is removed. No notice is sent if nothing matched.
        if (dataList.remove(data)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows the items again.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    // ---- notifications to the adapter ----

    public void notifyDataSetChanged() {
        // Without an adapter, these notices are dropped.
        if (dataChangeLisentner != null) {
            dataChangeLisentner.onDataSizeChange(this);
        }
    }

    public void notifyItemChanged(int dataPosition) {
        if (dataChangeLisentner != null) {
            dataChangeLisentner.onDataChange(this, dataPosition, 1);
        }
    }

    public void notifyItemChanged(int dataPosition, Object payload) {
        if (dataChangeLisentner != null) {
            dataChangeLisentner.onDataChange(this, dataPosition, 1, payload);
        }
    }

    public void notifyItemRangeChanged(int dataPosition, int count) {
        if (dataChangeLisentner != null) {
            dataChangeLisentner.onDataChange(this, dataPosition, count);
        }
    }

    protected void notifyItemInserted(int dataPositionStart, int itemCount) {
        if (dataChangeLisentner != null) {
            dataChangeLisentner.onDataSizeChange(this, dataPositionStart, itemCount);
        }
    }
}

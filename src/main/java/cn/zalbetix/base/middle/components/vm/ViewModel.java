package cn.zalbetix.base.middle.components.vm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One section of a RecyclerViewAdapter: a list of items, how to make and fill their rows, and
 * how wide they are in a grid (getSpanCount() items per line). Changing the list through the
 * model's methods updates the adapter.
 */
public abstract class ViewModel<T> {

    protected Context context;
    protected LayoutInflater mInflater;

    /**
     * Never null: setDataList turns null into an empty list.
     */
    private List<T> dataList = new ArrayList<>();
    private DataChangeListener dataChangeListener;
    private int viewTypeFlag;
    private int startPosition;
    /**
     * Stays 1 until the adapter sets the grid's span count.
     */
    private int maxSpanSize = 1;
    private OnModelItemClickListener<T> onModelItemClickListener;

    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract int getLayoutId(int viewType);

    /**
     * Item type of the item at a data position (below ViewType.BLOCK); 0 by default.
     */
    public int getItemType(int dataPosition) {
        return 0;
    }

    /**
     * Items per grid line; 1 (a whole line each) by default.
     */
    public int getSpanCount() {
        return 1;
    }

    /**
     * The inflated row layout of the view type.
     */
    protected View getItemView(ViewGroup parent, int viewType) {
        // context and mInflater are set on each inflate and stay null until the first row is made.
        context = parent.getContext();
        mInflater = LayoutInflater.from(context);
        return mInflater.inflate(getLayoutId(viewType), parent, false);
    }

    /**
     * The live list: changing it directly does not update the adapter until notifyDataSetChanged
     * is called.
     */
    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Replaces the items (null empties the section).
     */
    public void setDataList(List<T> dataList) {
        // The given list is kept, not copied. remove and clear change it later, so it must be
        // mutable.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * Makes the section one item.
     */
    public void setData(T data) {
        List<T> list = new ArrayList<>();
        list.add(data);
        setDataList(list);
    }

    /**
     * Takes the item away.
     */
    public void remove(T data) {
        // Takes away the first equal item only. It still notifies when nothing was removed.
        dataList.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the section.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public int getSize() {
        return dataList.size();
    }

    /**
     * Same as getSize.
     */
    public int size() {
        return getSize();
    }

    /**
     * Does nothing until the model is in an adapter, which sets the listener.
     */
    public void notifyDataSetChanged() {
        if (dataChangeListener != null) {
            dataChangeListener.onDataSizeChange(this);
        }
    }

    public void setOnModelItemClickListener(OnModelItemClickListener<T> listener) {
        this.onModelItemClickListener = listener;
    }

    // ---- used by the adapter ----

    void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    void setViewTypeFlag(int viewTypeFlag) {
        this.viewTypeFlag = viewTypeFlag;
    }

    int getViewTypeFlag() {
        return viewTypeFlag;
    }

    void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    int getStartPosition() {
        return startPosition;
    }

    void setMaxSpanSize(int maxSpanSize) {
        this.maxSpanSize = maxSpanSize;
    }

    /**
     * Grid span of the row at a layout position: the grid's span count shared by getSpanCount() items.
     */
    int getSpanSize(int layoutPosition) {
        // E.g. grid of 4 with getSpanCount 2 gives 2 each, and 3 gives 1 (4 / 3 rounds down). A
        // count of 0 or less counts as 1; a count above the grid still gives 1.
        return Math.max(1, maxSpanSize / Math.max(1, getSpanCount()));
    }

    /**
     * Layout positions of rows that stay pinned at the top while scrolled past; none by default.
     */
    List<Integer> getStickyLayoutPosition() {
        return Collections.emptyList();
    }

    BaseViewHolder createViewHolder(ViewGroup parent, int itemType) {
        // Set before onCreateViewHolder so subclasses have a context even without getItemView.
        context = parent.getContext();
        return onCreateViewHolder(parent, itemType);
    }

    @SuppressWarnings("unchecked")
    void bindViewHolder(BaseViewHolder holder, final int dataPosition, final int layoutPosition) {
        // dataPosition must lie within the list, or this throws IndexOutOfBoundsException.
        final T data = dataList.get(dataPosition);
        // Set or cleared on every bind because holders are reused. The click reports the positions
        // as they were at this bind.
        holder.itemView.setOnClickListener(onModelItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onModelItemClickListener.onModelItemClick(data, dataPosition, layoutPosition);
            }
        });
        // Runs after the item click is set, so onBindData may replace the row's own click.
        holder.onBindData(data, dataPosition, layoutPosition);
    }

    BaseViewHolder getDataViewHolder(ViewGroup parent, int layoutPosition) {
        // E.g. startPosition 5 and layout position 7 give data position 2.
        int dataPosition = layoutPosition - startPosition;
        BaseViewHolder holder = createViewHolder(parent, getItemType(dataPosition));
        bindViewHolder(holder, dataPosition, layoutPosition);
        return holder;
    }

    /**
     * Fills an existing holder again for a new layout position, using the same offset as
     * getDataViewHolder.
     */
    void rebindStickyData(BaseViewHolder holder, int layoutPosition) {
        bindViewHolder(holder, layoutPosition - startPosition, layoutPosition);
    }
}

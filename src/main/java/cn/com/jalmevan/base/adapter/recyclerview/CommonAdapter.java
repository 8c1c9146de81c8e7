/*
 * Binds a list of items of type T to RecyclerView rows that all share one layout.
 * onCreateViewHolder inflates mLayoutId through ViewHolder.createViewHolder and lets setListener
 * attach click and long-click handlers. onBindViewHolder then hands the holder and the item at
 * that position to the subclass's convert. The list methods swap, append or remove items in mDatas
 * and then notify the RecyclerView, so the shown rows stay in step with the list.
 */
package cn.com.jalmevan.base.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one layout: each row is inflated from mLayoutId and filled by convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        // A null list becomes an empty ArrayList, so getItemCount and getItem can read mDatas
        // without a null check; a given list is kept as it is, not copied.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public CommonAdapter<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    public OnItemClickListener<T> getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the items and refreshes the list.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void setList(List<T> datas) {
        setDatas(datas);
    }

    /**
     * Appends to the current list, which must allow addAll; a null argument changes nothing and
     * sends no notification.
     */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes the item at position out of the list; a position outside it does nothing.
     */
    public void remove(int position) {
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
            // Only the removed slot is notified, so later rows shift with an animation instead of
            // a full rebind.
            notifyItemRemoved(position);
        }
    }

    /**
     * Out-of-range positions, such as NO_POSITION (-1) from a holder that is being removed, give
     * null instead of throwing.
     */
    public T getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    /**
     * The adapter position can be NO_POSITION while the holder is being removed; getItem then
     * hands the listener a null item.
     */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    /**
     * Subclasses override this to return false for view types that should get no click listeners.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) {
            return;
        }
        // The position is read at click time rather than captured here, because the holder is
        // reused for other rows after it is created.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    mOnItemClickListener.onItemClick(parent, v, getItem(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    // When no listener is set, returning false lets the long click pass on as
                    // unconsumed.
                    return mOnItemClickListener.onItemLongClick(parent, v, getItem(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Unlike getItem, this indexes mDatas directly; RecyclerView only asks for positions below
        // getItemCount.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}

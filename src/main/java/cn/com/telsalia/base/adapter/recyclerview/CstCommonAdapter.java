/*
 * Subclasses supply a layout per view type and fill each row; the adapter inflates rows into
 * CommonViewHolder and hands bindData the holder, the position and the item from mList, whose size
 * is the row count.
 */
package cn.com.telsalia.base.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are inflated from the layout of their view type and filled by bindData.
 */
public abstract class CstCommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected Context mContext;
    protected List<T> mList;

    public CstCommonAdapter(Context context, List<T> list) {
        mContext = context;
        // The caller's list is kept as is, not copied; null becomes an empty list so getItemCount
        // and get never see null.
        mList = list == null ? new ArrayList<T>() : list;
    }

    public abstract int getLayoutIdByType(int viewType);

    public abstract void bindData(CommonViewHolder holder, int position, T data);

    /**
     * Replaces the rows (none for null) and refreshes the list.
     */
    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType that RecyclerView passes picks the layout; attachToRoot is false because
        // the parent only supplies layout params and RecyclerView adds the view itself.
        return new CommonViewHolder(LayoutInflater.from(mContext).inflate(getLayoutIdByType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindData(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

package cn.com.jalmevan.base;

import android.content.Context;

import java.util.List;

/**
 * List adapter whose holders bind their own item (BaseRecyclerViewHolder.bindData); subclasses
 * give the view type of each item and the holder of each type.
 */
public abstract class BaseRecyclerViewAdapter<T> extends OldBaseRecyclerViewAdapter<BaseRecyclerViewHolder<T>, T> {

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    protected abstract int getViewType(int position);

    @Override
    protected void setItem(BaseRecyclerViewHolder<T> holder, int position, T item) {
        // Each holder binds its own item. The position is the item position, without headers.
        holder.bindData(position, item);
    }
}

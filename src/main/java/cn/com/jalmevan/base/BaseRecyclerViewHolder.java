package cn.com.jalmevan.base;

import android.view.View;

/**
 * Holder of BaseRecyclerViewAdapter; the adapter hands each row's item to bindData.
 */
public abstract class BaseRecyclerViewHolder<T> extends OldBaseRecyclerViewHolder<T> {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * position counts items only; headers are not included.
     */
    protected abstract void bindData(int position, T data);
}

package cn.com.telsalia.base.adapter.viewgroup.cache;

import android.view.View;

/**
 * One child view of a ViewGroup adapter, kept in the view cache under its item type.
 */
public class ViewHolder {
    public final View itemView;
    public int itemViewType;

    /**
     * The type is the key under which this view is cached and reused.
     */
    public ViewHolder(View itemView, int itemViewType) {
        this.itemView = itemView;
        this.itemViewType = itemViewType;
    }
}

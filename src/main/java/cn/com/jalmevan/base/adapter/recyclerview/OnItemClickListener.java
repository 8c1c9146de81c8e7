package cn.com.jalmevan.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gets the parent, the clicked view, the bound item and its position.
 */
public interface OnItemClickListener<T> {
    /**
     * Called on a plain click; unlike the long click, there is no result to report.
     */
    void onItemClick(ViewGroup parent, View view, T t, int position);

    /**
     * Returning true marks the long click as consumed.
     */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}

/*
 * Callback for taps and long presses on a list item, given its parent, view, data item and
 * position.
 */
package cn.com.telsalia.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T>
{
    public void onItemClick(ViewGroup parent, View view, T t, int position);

    public boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}

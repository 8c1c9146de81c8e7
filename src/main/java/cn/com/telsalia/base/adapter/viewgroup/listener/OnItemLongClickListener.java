/*
 * Callback for a long press on a child view at a position, returning a boolean.
 */
package cn.com.telsalia.base.adapter.viewgroup.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {
    boolean onItemLongClick(ViewGroup parent, View view, int position);
}

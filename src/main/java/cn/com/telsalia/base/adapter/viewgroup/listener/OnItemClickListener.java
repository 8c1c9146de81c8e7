/*
 * Callback for a tap on a ViewGroup's child view at a position.
 */
package cn.com.telsalia.base.adapter.viewgroup.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position);
}

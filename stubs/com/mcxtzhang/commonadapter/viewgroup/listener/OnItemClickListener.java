// Stand-in for mcxtzhang CommonAdapter: click on a child that a VGUtil added to its ViewGroup.
package com.mcxtzhang.commonadapter.viewgroup.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View itemView, int position);
}

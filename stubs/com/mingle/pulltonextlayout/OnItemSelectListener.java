// Stand-in for mingle PullToNextLayout: told which page became the shown one.
package com.mingle.pulltonextlayout;

import android.view.View;

public interface OnItemSelectListener {
    void onSelectItem(int selectIndex, View customView);
}

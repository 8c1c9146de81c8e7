// Stand-in for mcxtzhang CommonAdapter: an item of a multi-type list names its layout and binds itself.
package com.mcxtzhang.commonadapter.rv.mul;

import com.mcxtzhang.commonadapter.rv.ViewHolder;

public interface IMulTypeHelper {
    int getItemLayoutId();

    void onBind(ViewHolder holder);
}

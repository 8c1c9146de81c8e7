/*
 * Static list item: binds no data and only supplies its layout.
 */
package cn.com.jalmevan.home;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;

public class Buy312JPSupportHintVm extends SingleViewModle<Object> {

    /**
     * The item ignores its data and position.
     */
    @Override
    public void bindData(BaseViewHolder<Object> holder, Object o, int dataPosition, int layoutPosition) {

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_312_jp_support_hint_vm;
    }
}

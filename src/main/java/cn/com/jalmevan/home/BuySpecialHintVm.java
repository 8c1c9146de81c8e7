/*
 * Static hint row: it supplies only its layout, and bindData sets nothing.
 */
package cn.com.jalmevan.home;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;

public class BuySpecialHintVm extends SingleViewModle<Object> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_special_hint_vm;
    }

    @Override
    public void bindData(BaseViewHolder<Object> holder, Object o, int dataPosition, int layoutPosition) {

    }
}

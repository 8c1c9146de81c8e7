/*
 * Shows a fixed hint row taken entirely from its layout; bindData does nothing, so the row carries
 * no per-item data.
 */
package cn.com.jalmevan.home;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;

public class BuyRecommendGoodHintVm extends SingleViewModle<Object> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_312_guess_u_like_hint_vm;
    }

    @Override
    public void bindData(BaseViewHolder<Object> viewHolder, Object o, int dataPosition, int layoutPosition) {

    }
}

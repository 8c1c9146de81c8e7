/*
 * Clickable list hint that opens the supermarket screen for a stored category id.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.utils.JumpUtils;

public class BuyCategoryBottomHintVm extends SingleViewModle<Object> {
    /**
     * Read at click time, not bind time, so setCategortId also changes what already bound
     * listeners open.
     */
    private String categortId;


    public BuyCategoryBottomHintVm(String categortId) {
        this.categortId = categortId;
    }

    public void setCategortId(String categortId) {
        this.categortId = categortId;
    }

    @Override
    public void bindData(BaseViewHolder<Object> holder, Object o, int dataPosition, int layoutPosition) {
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context comes from SingleViewModle and is cast to Activity, so this item needs
                // an Activity context.
                JumpUtils.toBuySuperMarketActivity((Activity) context, categortId);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_category_vm;
    }

}

/*
 * List item that shows a business image and a divider that is visible only for the first item.
 */
package cn.com.jalmevan.home;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.home.data.BuyBusiness;
import cn.com.jalmevan.utils.NoNullUtils;

public class BuyBusinissVm extends SingleViewModle<BuyBusiness> {


    @Override
    public void bindData(BaseViewHolder<BuyBusiness> holder, BuyBusiness o, int dataPosition, int layoutPosition) {
        holder.setImageUrl(R.id.ivIcon, o.getImg());
        // Both branches set visibility on every bind, so a recycled holder never keeps the first
        // item's divider.
        if (dataPosition == 0) {
            NoNullUtils.setVisible(holder.getView(R.id.divder), true);
        } else {
            NoNullUtils.setVisible(holder.getView(R.id.divder), false);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_businiss;
    }
}

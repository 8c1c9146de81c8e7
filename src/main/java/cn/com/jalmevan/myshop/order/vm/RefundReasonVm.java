/*
 * Renders one AfterSaleReasonBean as a selectable reason row, using one layout for every view type
 * and binding the reason text plus a checkbox.
 */
package cn.com.jalmevan.myshop.order.vm;

import android.widget.CheckBox;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.AfterSaleReasonBean;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

public class RefundReasonVm extends SingleViewModel<AfterSaleReasonBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_refund_reason_vm;
    }

    @Override
    public void bindData(BaseViewHolder<AfterSaleReasonBean> viewHolder, AfterSaleReasonBean data, int dataPosition, int layoutPosition) {
        viewHolder.setText(R.id.tvReason, data.getDesc());
        // The checkbox just mirrors data.isSelect() on each bind, and no change listener is
        // attached here.
        CheckBox check = viewHolder.getView(R.id.check);
        check.setChecked(data.isSelect());
    }

}

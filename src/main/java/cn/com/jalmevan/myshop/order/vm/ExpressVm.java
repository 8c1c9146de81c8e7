/*
 * Renders one ExpressBean as a list row: the same item layout is returned for every view type, and
 * binding only writes the bean's name into the tvName text view.
 */
package cn.com.jalmevan.myshop.order.vm;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.ExpressBean;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

public class ExpressVm extends SingleViewModel<ExpressBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_express_vm;
    }

    @Override
    public void bindData(BaseViewHolder<ExpressBean> viewHolder, ExpressBean data, int dataPosition, int layoutPosition) {
        viewHolder.setText(R.id.tvName, data.getName());
    }

}

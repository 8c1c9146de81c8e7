/*
 * Binds the balance header of the wheat-ears page: the current balance and the amount in transit.
 */
package cn.com.jalmevan.myshop.mine.vm;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.MyWheatEarsBean;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

public class MyWheatEarsTopVm extends SingleViewModel<MyWheatEarsBean> {
    @Override
    public void bindData(BaseViewHolder<MyWheatEarsBean> viewHolder, MyWheatEarsBean data, int dataPosition, int layoutPosition) {
        // The balance is passed to setText exactly as the bean returns it.
        viewHolder.setText(R.id.tvBalance, data.getBalance());
        // The transit amount is wrapped in text; for example, 5 becomes "在途麦穗：5个".
        viewHolder.setText(R.id.tvTransitBalance,"在途麦穗："+data.getTransitBalance()+"个");

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_my_wheatears_top_vm;
    }
}

/*
 * Binds one wheat-ears transaction row. It colours and signs the amount by whether it is positive,
 * and shows either a remark or an order code depending on the platform flag.
 */
package cn.com.jalmevan.myshop.mine.vm;

import android.graphics.Color;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.WheatEarsBean;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

import java.math.BigDecimal;

public class MyWheatEarsVm extends SingleViewModel<WheatEarsBean> {
    @Override
    public void bindData(BaseViewHolder<WheatEarsBean> viewHolder, WheatEarsBean data, int dataPosition, int layoutPosition) {
        // Only a strictly positive amount counts as income here. Zero falls to the grey branch.
        if (data.getAmount().compareTo(BigDecimal.ZERO)>0){
            viewHolder.setTextColor(R.id.tvNum, Color.parseColor("#FFC735"));
            // Positive amounts get an explicit plus sign; for example, 10 becomes "+10" in yellow.
            viewHolder.setText(R.id.tvNum, "+" + data.getAmount());

        }else {
            viewHolder.setTextColor(R.id.tvNum, Color.parseColor("#707070"));
            // Zero and negative amounts keep their own sign via toPlainString; for example, -3
            // becomes "-3" and 0 becomes "0", both in grey.
            viewHolder.setText(R.id.tvNum,   data.getAmount().toPlainString());
        }

        // Only the value 1 shows the remark. Every other value shows the order code in the same
        // view.
        if ( data.getIsPlatform()==1){
            viewHolder.setText(R.id.tvOrderId, data.getRemark() );
        }else {
            viewHolder.setText(R.id.tvOrderId,  data.getOrderCode() );
        }
        viewHolder.setText(R.id.tvTitle, data.getSubject());
        viewHolder.setText(R.id.tvStatus, data.getStatusDesc());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_my_wheatears_vm;
    }
}

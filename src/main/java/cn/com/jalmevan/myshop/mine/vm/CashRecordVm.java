/*
 * Binds one withdrawal record into its row: amount, status text, creation time and serial number.
 */
package cn.com.jalmevan.myshop.mine.vm;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopCashRecordVmBinding;
import cn.com.jalmevan.myshop.mine.bean.CashRecordBean;
import cn.zalbetix.base.common.utils.constant.TimeUtils;
import cn.zalbetix.base.middle.components.vm.OneDbViewModel;

public class CashRecordVm extends OneDbViewModel<CashRecordBean,MyshopCashRecordVmBinding>{
	@Override
	protected void onBindData(MyshopCashRecordVmBinding dataBind, CashRecordBean cashRecordBean, int dataPosition, int layoutPosition) {
		// Amounts are shown with a leading minus and the yuan suffix; for example, 50 becomes
		// "-50元".
		dataBind.tvPrice.setText("-"+cashRecordBean.getWithdrawAmt()+"元");
		dataBind.tvTitle.setText(cashRecordBean.getStatusStr());
		// createTime goes to millis2String, so it is treated as epoch milliseconds.
		dataBind.tvDate.setText(TimeUtils.millis2String(cashRecordBean.getCreateTime()));
		// The record id is shown as the withdrawal serial number.
		dataBind.tvOrder.setText("提现流水号："+cashRecordBean.getId());
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.myshop_cash_record_vm;
	}
}

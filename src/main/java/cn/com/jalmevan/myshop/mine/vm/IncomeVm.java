/*
 * Binds one settlement profit entry into its row and lets the user copy its order id.
 */
package cn.com.jalmevan.myshop.mine.vm;

import android.view.View;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopIncomeVmBinding;
import cn.com.jalmevan.myshop.mine.bean.SettleProfitBean;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.ClipboardUtils;
import cn.zalbetix.base.middle.components.vm.OneDbViewModel;

public class IncomeVm extends OneDbViewModel<SettleProfitBean,MyshopIncomeVmBinding>{
	@Override
	protected void onBindData(MyshopIncomeVmBinding dataBind, SettleProfitBean incomeBean, int dataPosition, int layoutPosition) {
			// Most fields are filled by the layout's data binding from this bean.
			dataBind.setData(incomeBean);
		// The listener is set again on every bind, and each one captures the current bean. A
		// recycled row therefore copies the order id of the entry it now shows.
		dataBind.tvCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardUtils.copyText(incomeBean.getOrderId());
				ToastUtils.showShortToast("复制成功~");
			}
		});
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.myshop_income_vm;
	}
}

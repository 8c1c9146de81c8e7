/*
 * Shows a dialog with only the receive-VIP error layout, without setting an enter style or wiring
 * any views.
 */
package cn.com.jalmevan.myshop.vip.task;

import android.os.Bundle;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.activity.BaseDialogFragment;

public class ReceiveVipErrorDialogFragment extends BaseDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_receive_vip_error;
    }

    @Override
    protected void initEnterStyle() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}

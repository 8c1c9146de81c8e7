/*
 * Shows a success screen titled for pickup verification and offers two ways out. The back arrow
 * only closes screens through finishAll, while the confirm button first opens the grab-order list
 * and then closes.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.JumpUtils;

public class GrabOrderVerifySuccessFragment extends BaseFragment {
    private TextView mConfirmIV;

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        topBanner.setCentre(null, "提货验证", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_order_verify_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mConfirmIV = (TextView) findViewById(R.id.btn_confirm);

        mConfirmIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen is started before finishAll runs, while this fragment's activity
                // is still available as the launch context, and the value 2 is passed through
                // unchanged.
                JumpUtils.toGrabOrderListActivity(getActivity(), 2);
                finishAll();
            }
        });
    }

}

/*
 * Debug screen with a "test page" toolbar whose back arrow calls finishAll, plus buttons that jump
 * to other screens. One button flips a stored network mode between 2 and 3. The others open the
 * order list, the join application, the login screen and a routed activity, each with mActivity as
 * the context.
 */
package cn.com.telsalia.purchase.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.purchase.R;
import cn.com.telsalia.purchase.utils.JumpUtils;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

public class TestFragment extends BaseFragment {
    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("测试页面");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_tv_change_mode), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads "debug_mode" from the private "aly_net" preferences and uses
                // BaseUrlAddressYJJ.debugMode when nothing is stored yet.
                SharedPreferences preferences = mActivity.getSharedPreferences("aly_net", Context.MODE_PRIVATE);
                int alyMode = preferences.getInt("debug_mode", BaseUrlAddressYJJ.debugMode);

                // 2 = TEST, 3 = DEV
                if (alyMode == 2) {
                    // apply stores the new mode before finishAll is called; a mode other than 2 or
                    // 3 changes nothing and shows no toast.
                    preferences.edit().putInt("debug_mode", 3).apply();
                    AlyToast.show("切换到DEV模式");
                    finishAll();
                } else if (alyMode == 3) {
                    preferences.edit().putInt("debug_mode", 2).apply();
                    AlyToast.show("切换到TEST模式");
                    finishAll();
                }

            }
        });

        //订单列表
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_tv_test_order_list), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list with null as its second argument.
                JumpTransactionUtils.toOrderListFragment(mActivity, null);
            }
        });
        //加盟
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_toTestJoin), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the join application screen with 0 as its second argument.
                JumpUtils.toApplyJoinFragment(mActivity, 0);
            }
        });

        //登录
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_toTestLogin), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YijinjingInvokeJumpUtils.toJalmevanLoginActivity(mActivity);
            }
        });

        //商品详情
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_toProduct), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the "/yjjtransaction/activity" route through FRouter and navigates to it
                // from this activity.
                FRouter.getInstance().build("/yjjtransaction/activity").navigation(mActivity);
            }
        });
    }
}

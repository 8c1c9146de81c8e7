/*
 * Account-security screen that shows the signed-in shop's mobile number and offers two ways
 * onward: the unregister screen, or the password-reset route carrying that number. Both the number
 * and the route argument come from UserInfoUtils.getShopInfoBean(), and each use is skipped while
 * it returns null.
 */
package cn.com.telsalia.transaction.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;

public class AccountFragment extends BaseFragment {
    TextView tvPhone;
    @Override
    public void initToolBar() {
        super.initToolBar();
        // The toolbar is only styled when the base class supplied a banner, and back closes
        // through finishAll().
        if (topBanner != null) {
            setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "账号安全", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvPhone = findViewById(R.id.yjj_tvPhone);
        if (UserInfoUtils.getShopInfoBean() != null) {
            tvPhone.setText(UserInfoUtils.getShopInfoBean().getMobile());
        }
        findViewById(R.id.yjj_userUnregisterLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toAccountUnregisterFragment(mActivity);
            }
        });
        findViewById(R.id.yjj_tvChangePhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop info is read again at click time rather than taken from tvPhone, so the
                // route gets the current mobile. A tap does nothing while no shop info is loaded.
                if (UserInfoUtils.getShopInfoBean()!=null){
                    FRouter.getInstance().build("/yjjapp/forgetPassword")
                            .withString("key-id", UserInfoUtils.getShopInfoBean().getMobile())
                            .navigation(mActivity);
                }
            }
        });
    }
}

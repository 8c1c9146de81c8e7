/*
 * Shows the payment-management menu. The toolbar's back button closes everything, and its
 * right-hand button opens the bill list. Once the loading base class shows the success view, four
 * entries are wired to the card list and to the edit, find and set password screens, and the
 * account status is requested. The status code that comes back decides which of the three password
 * entries stay visible. A reload sends the same status request again.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.AccountStatusBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentPayManageBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;

public class JalmevanPayManageFragment extends BaseBindingLoadingFragment<AnlaiyepayFragmentPayManageBinding> {

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("支付管理");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        setRight("账单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanPayJumpUtils.toJalmevanPayBillListFragment(mActivity);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyepay_fragment_pay_manage;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        //绑卡管理
        mBinding.tvCardManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanPayJumpUtils.toJalmevanPayCardListFragment(mActivity);
            }
        });
        //修改支付密码
        mBinding.tvPasswordEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnNextFragment(BaseFragment.instance(mActivity, JalmevanPayPasswordEditFragment.class, null));
            }
        });
        //忘记支付密码
        mBinding.tvPasswordFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnNextFragment(BaseFragment.instance(mActivity, JalmevanPayPasswordFindFragment.class, null));
            }
        });
        //设置支付密码
        mBinding.tvPasswordSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing key-int 1 makes the edit fragment start at its first new-password step
                // and skip the old password, so its oldPass stays empty and it sends a set request
                // instead of an update.
                Bundle bundle = new Bundle();
                bundle.putInt("key-int", 1);
                turnNextFragment(BaseFragment.instance(mActivity, JalmevanPayPasswordEditFragment.class, bundle));
            }
        });
        // All entries are clickable before the status arrives; setData adjusts their visibility
        // once the response comes in.
        requestStatus();
    }

    private void requestStatus() {
        RequestParem param = JalmevanPayRequestParamUtils.getJalmevanPayAccountStatus();
        // onSuccess updates the views first and then leaves the rest of the loading state to the
        // base listener.
        IonNetInterface.get().doRequest(param, new LodingRequestListner<AccountStatusBean>(AccountStatusBean.class) {
            @Override
            public boolean onSuccess(AccountStatusBean accountStatusBus) throws Exception {
                setData(accountStatusBus);
                return super.onSuccess(accountStatusBus);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Code 1 hides all three password entries, code 2 shows only set, and code 3 or any other code
     * shows edit and find with set hidden.
     */
    private void setData(AccountStatusBean bean) {
        if (bean.getCode() == 1) {
            mBinding.tvPasswordEdit.setVisibility(View.GONE);
            mBinding.tvPasswordSet.setVisibility(View.GONE);
            mBinding.tvPasswordFind.setVisibility(View.GONE);
        } else if (bean.getCode() == 2) {
            mBinding.tvPasswordEdit.setVisibility(View.GONE);
            mBinding.tvPasswordSet.setVisibility(View.VISIBLE);
            mBinding.tvPasswordFind.setVisibility(View.GONE);
        } else if (bean.getCode() == 3) {
            mBinding.tvPasswordEdit.setVisibility(View.VISIBLE);
            mBinding.tvPasswordSet.setVisibility(View.GONE);
            mBinding.tvPasswordFind.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvPasswordEdit.setVisibility(View.VISIBLE);
            mBinding.tvPasswordSet.setVisibility(View.GONE);
            mBinding.tvPasswordFind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReloadData() {
        requestStatus();
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }
}

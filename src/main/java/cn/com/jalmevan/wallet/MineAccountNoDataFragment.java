/*
 * Fills the empty account-list screen with its message and an add button whose tap opens the
 * add-account screen.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.NoDataFragment;

/**
 * The account list without accounts: says so and offers to add one (its type chosen there).
 */
public class MineAccountNoDataFragment extends NoDataFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setNodataText("您还没有绑定提现账号");
        setNodataBtn("添加帐号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment parent = getParentFragment();
                // When the parent fragment is a BaseFragment, it pushes the next screen; otherwise
                // this fragment pushes it itself.
                BaseFragment host = parent instanceof BaseFragment ? (BaseFragment) parent : MineAccountNoDataFragment.this;
                Bundle bundle = new Bundle();
                // Passing -1 as key-int gives the add screen no preset account type.
                bundle.putInt("key-int", -1);
                host.turnNextFragment(BaseFragment.instance(mActivity, WalletAddAccountFragment.class, bundle));
            }
        });
    }
}

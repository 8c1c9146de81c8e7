/*
 * Hosts WalletBillDetailFragment and hands it the launching intent's extras as its arguments.
 */
package cn.com.jalmevan.wallet;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * The wallet's bills.
 */
public class WalletBillDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, WalletBillDetailFragment.class.getName(), getIntent().getExtras());
    }
}

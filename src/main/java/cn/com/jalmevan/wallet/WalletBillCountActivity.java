/*
 * Hosts the bill statistics fragment from the SaaS package and hands it the launching intent's
 * extras as its arguments, so callers configure it through the intent.
 */
package cn.com.jalmevan.wallet;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.saas.WalletBillCountSaaSFragment;

/**
 * The wallet's bill statistics.
 */
public class WalletBillCountActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, WalletBillCountSaaSFragment.class.getName(), getIntent().getExtras());
    }
}

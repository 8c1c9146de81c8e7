/*
 * Hosts WalletMainFragment as this activity's screen and passes the launching intent's extras to
 * it as the fragment's arguments.
 */
package cn.com.jalmevan.wallet;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class WalletMainActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, WalletMainFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    protected String getPageName() {
        return "俺来买-钱包";
    }
}

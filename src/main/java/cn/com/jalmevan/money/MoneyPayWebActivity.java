/*
 * Gives its BaseActivity a MoneyPayWebFragment, created by class name with no arguments.
 */
package cn.com.jalmevan.money;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 第三方支付
 */

public class MoneyPayWebActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MoneyPayWebFragment.class.getName());
    }
}

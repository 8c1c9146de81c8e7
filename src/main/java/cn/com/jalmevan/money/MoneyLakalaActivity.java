/*
 * Gives its BaseActivity a MoneyLakalaFragment, created by class name with no arguments.
 */
package cn.com.jalmevan.money;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 现金:
 */
public class MoneyLakalaActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MoneyLakalaFragment.class.getName());

    }
}

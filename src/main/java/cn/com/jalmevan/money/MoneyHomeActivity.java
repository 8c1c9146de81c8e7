/*
 * Activity that supplies a new MoneyHomeFragment instance from getFragment as its screen content.
 */
package cn.com.jalmevan.money;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MoneyHomeActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MoneyHomeFragment.class.getName());
    }
}

/*
 * Supplies BuyMainParentFragment to the base activity, with the launching intent's extras as the
 * fragment's arguments.
 */
package cn.com.jalmevan.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BuyMainActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BuyMainParentFragment.class.getName(), getIntent().getExtras());
    }
}

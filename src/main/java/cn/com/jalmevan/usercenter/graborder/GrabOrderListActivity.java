/*
 * Hosts GrabOrderListFragment and hands it the launching intent's extras as arguments, so a
 * key-int tab index reaches it.
 */
package cn.com.jalmevan.usercenter.graborder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GrabOrderListActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, GrabOrderListFragment.class.getName(), getIntent().getExtras());
    }
}

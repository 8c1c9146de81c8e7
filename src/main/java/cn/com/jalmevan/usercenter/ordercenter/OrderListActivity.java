/*
 * Hosts OrderListFragment and passes this activity's intent extras to it as the fragment
 * arguments.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class OrderListActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, OrderListFragment.class.getName(), getIntent().getExtras());
    }
}

/*
 * Hosts OrderCenterFragment as this activity's screen, passing the launching intent's extras to it
 * as arguments.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class OrderCenterActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, OrderCenterFragment.class.getName(), getIntent().getExtras());
    }
}

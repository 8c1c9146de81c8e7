/*
 * Hosts MoonOrderFragment, handing it the launching intent's extras unchanged as its arguments.
 */
package cn.com.jalmevan.usercenter.moonorder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MoonOrderActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MoonOrderFragment.class.getName(), getIntent().getExtras());
    }
}

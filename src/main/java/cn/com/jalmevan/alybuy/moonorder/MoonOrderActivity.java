/*
 * Hosts MoonOrderFragment, which is instantiated by class name and receives the launching intent's
 * extras as its arguments.
 */
package cn.com.jalmevan.alybuy.moonorder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MoonOrderActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MoonOrderFragment.class.getName(), getIntent().getExtras());
    }

}

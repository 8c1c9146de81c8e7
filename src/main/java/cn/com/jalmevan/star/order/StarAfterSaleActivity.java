/*
 * An activity shell that shows StarAfterSaleFragment and gives it the launching intent's extras as
 * its arguments.
 */
package cn.com.jalmevan.star.order;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class StarAfterSaleActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        // Fragment.instantiate creates the fragment by class name, so StarAfterSaleFragment needs
        // a public no-argument constructor.
        return Fragment.instantiate(this, StarAfterSaleFragment.class.getName(), getIntent().getExtras());
    }
}

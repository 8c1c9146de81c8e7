/*
 * Hosts a single MyCouponFragment, created from its class name and given this activity's intent
 * extras as its arguments.
 */
package cn.com.jalmevan.usercenter.preferential;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.usercenter.coupon.MyCouponFragment;

public class PreferentialActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MyCouponFragment.class.getName(),
                getIntent().getExtras());
    }
}

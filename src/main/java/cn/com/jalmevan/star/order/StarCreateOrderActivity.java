/*
 * Hosts the order-creation fragment, created with Fragment.instantiate using the launching
 * intent's extras as its arguments.
 */
package cn.com.jalmevan.star.order;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 下单页面
 */
public class StarCreateOrderActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, StarCreateOrderFragment.class.getName(), getIntent().getExtras());
    }
}

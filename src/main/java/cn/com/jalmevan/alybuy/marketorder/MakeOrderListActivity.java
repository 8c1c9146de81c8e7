/*
 * Hosts MakeOrderListFragment and passes the launching intent's extras to it as fragment
 * arguments.
 */
package cn.com.jalmevan.alybuy.marketorder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 展示下单的信息
 */

public class MakeOrderListActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MakeOrderListFragment.class.getName(),getIntent().getExtras());
    }
}

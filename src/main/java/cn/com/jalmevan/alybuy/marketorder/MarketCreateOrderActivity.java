package cn.com.jalmevan.alybuy.marketorder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 展示下单的activity
 */

public class MarketCreateOrderActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MarketCreateOrderFragment.class.getName(), getIntent().getExtras());
    }
}

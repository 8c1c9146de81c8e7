/*
 * Supplies the trade-center screen to BaseActivity, creating a new BuyTradeCenterFragment on each
 * getFragment call.
 */
package cn.com.jalmevan.trade;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BuyTradeCenterActivity extends BaseActivity{

    @Override
    protected Fragment getFragment() {
        return new BuyTradeCenterFragment();
    }
}

/*
 * Hosts the cart screen by creating a TabCartFragment with the intent's extras as its arguments;
 * the page name is 购物车 (shopping cart).
 */
package cn.com.jalmevan.alybuy.shopcart;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BuyCartActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, TabCartFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    protected String getPageName() {
        return "购物车";
    }
}

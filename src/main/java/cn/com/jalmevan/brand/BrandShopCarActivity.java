/*
 * Hosts the brand cart screen by building a TabCartFragment from the shared shopcart package and
 * handing it this activity's intent extras as arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.alybuy.shopcart.TabCartFragment;
import cn.com.jalmevan.base.BaseActivity;

/**
 * <p>功能描述：品牌购物车activity<br>
 */

public class BrandShopCarActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, TabCartFragment.class.getName(), getIntent().getExtras());
    }
}

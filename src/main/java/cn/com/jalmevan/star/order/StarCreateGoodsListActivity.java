/*
 * Hosts the goods-list fragment, created with Fragment.instantiate using the launching intent's
 * extras as its arguments.
 */
package cn.com.jalmevan.star.order;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 创建订单获取商品列表
 */
public class StarCreateGoodsListActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, StarCreateGoodsListFragment.class.getName(), getIntent().getExtras());
    }
}

/*
 * Hosts the goods-details screen by building a GoodsDetailsFragment whose arguments are the
 * launching intent's extras, and gives the page a fixed name.
 */
package cn.com.jalmevan.alybuy.goodsdetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class GoodsDetailsActivity extends BaseActivity {
    BaseFragment fragment;
    @Override
    protected BaseFragment getFragment() {
        Bundle extras = getIntent().getExtras();
        // The fragment is kept in a field as well as returned, and receives the extras unchanged
        // as its arguments.
        fragment =  (BaseFragment) Fragment.instantiate(this, GoodsDetailsFragment.class.getName(), extras);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "俺来买-商品详情";
    }
}

/*
 * Hosts the brand comment list screen by building a BrandShopCommentListFragment with this
 * activity's intent extras as arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * <p>功能描述：品牌评论列表<br>
 */

public class BrandShopCommentListActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandShopCommentListFragment.class.getName(), getIntent().getExtras());
    }
}

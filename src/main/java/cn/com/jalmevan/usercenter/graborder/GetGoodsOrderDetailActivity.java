/*
 * Hosts a GetGoodsOrderDetailFragment, passing this activity's intent extras unchanged as the
 * fragment's arguments.
 */
package cn.com.jalmevan.usercenter.graborder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GetGoodsOrderDetailActivity extends BaseActivity{
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, GetGoodsOrderDetailFragment.class.getName(), getIntent().getExtras());
    }
}

/*
 * Hosts a single SellGoodsDetailFragment. initBundle keeps the incoming bundle and getFragment
 * passes it on as the fragment's arguments, so arguments are null unless initBundle ran before
 * getFragment.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class SellGoodsDetailsActivity extends BaseActivity {

    public Bundle mBundle;
    public BaseFragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment = (BaseFragment) Fragment.instantiate(this, SellGoodsDetailFragment.class.getName(), null);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        this.mBundle=bundle;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

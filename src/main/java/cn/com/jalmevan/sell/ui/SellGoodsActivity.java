/*
 * Hosts SellGoodsMainFragment and hands it, as its arguments, the Bundle that the base activity
 * passed to initBundle, which may be null.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class SellGoodsActivity extends BaseActivity {

    public BaseFragment fragment;
    public Bundle mBundle;

    @Override
    protected Fragment getFragment() {
        fragment = (BaseFragment) Fragment.instantiate(this, SellGoodsMainFragment.class.getName(), null);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        mBundle = savedInstanceState;
    }


}

/*
 * Activity that keeps the bundle passed to initBundle and sets it as the arguments of a new
 * SellAttentionListFragment, so the "key-boolean" flag reaches that fragment. If mBundle is null,
 * the fragment gets no arguments.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class SellAttentionListActivity extends BaseActivity {


    public BaseFragment fragment;
    public Bundle mBundle;

    @Override
    protected void initBundle(Bundle bundle) {
        mBundle = bundle;


    }

    @Override
    protected Fragment getFragment() {
        fragment = (BaseFragment) Fragment.instantiate(this, SellAttentionListFragment.class.getName(), null);
        fragment.setArguments(mBundle);
        return fragment;
    }


}

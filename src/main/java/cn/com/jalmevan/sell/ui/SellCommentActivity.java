/*
 * Activity that keeps the bundle passed to initBundle and sets it as the arguments of a new
 * SellCommentFragment, which it stores in the fragment field. If mBundle is null, the fragment
 * gets no arguments; the back press falls through to the base behaviour.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class SellCommentActivity extends BaseActivity {

    public BaseFragment fragment;
    public Bundle mBundle;

    @Override
    protected void initBundle(Bundle bundle) {
        mBundle = bundle;
    }


    @Override
    protected Fragment getFragment() {
        fragment = (BaseFragment) Fragment.instantiate(this, SellCommentFragment.class.getName(), null);
        fragment.setArguments(mBundle);
        return fragment;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}

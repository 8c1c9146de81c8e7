/*
 * Hosts a single SellGoodsQiugouFragment, created in getFragment with the bundle that initBundle
 * stored as its arguments. Back presses go to the fragment first and then to the default activity
 * handling.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class SellGoodsQiugouActivity extends BaseActivity {

    public Bundle mBundle;
    public BaseFragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment= (BaseFragment) Fragment.instantiate(this,SellGoodsQiugouFragment.class.getName(),null);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        this.mBundle=bundle;

    }

    @Override
    public void onBackPressed() {
        fragment.onBackPressed();
        super.onBackPressed();
    }
}

/*
 * Hosts a single SellGoodsFabuFragment. initBundle stores the incoming bundle and getFragment
 * hands it over as the fragment's arguments. Back presses reach the fragment before the default
 * activity handling.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class SellGoodsFabuActivity extends BaseActivity {

    public Bundle mBundle;
    public BaseFragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment= (BaseFragment) Fragment.instantiate(this,SellGoodsFabuFragment.class.getName(),null);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        this.mBundle=bundle;

    }

    @Override
    public void onBackPressed() {
        // fragment is only set once getFragment has run, so the check skips the fragment's handler
        // before that, and the default back handling still runs afterwards.
        if(fragment!=null){
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }
}

/*
 * Hosts HomeSpecialFragment in BaseActivity, passing this activity's intent extras as the
 * fragment's arguments.
 */
package cn.com.jalmevan.activity;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class HomeSpecialActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
       return Fragment.instantiate(this, HomeSpecialFragment.class.getName(),getIntent().getExtras());
    }
}

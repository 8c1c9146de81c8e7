/*
 * Hosts a RegisterFragment built from the intent's extras.
 */
package cn.com.jalmevan.usercenter.setting.register;

import android.support.v4.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;

/**
 * 注册activity
 */
@SuppressWarnings("all")
public class RegisterActivity extends BaseActivity<RegisterFragment> {

    private RegisterFragment fragment;

    @Override
    protected Fragment getFragment() {
        return fragment = (RegisterFragment) Fragment.instantiate(this, RegisterFragment.class.getName(), getIntent().getExtras());
    }


    @Override
    public void onBackPressed() {
        // Back ends the activity with the left_in/right_out animation.
        supportFinishAfterTransition();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }
}

/*
 * Hosts RegisterFragment, built from the launching intent's extras, on a white background, and
 * gives the page name to the base activity. Back presses finish after any shared-element
 * transition and play a left-in, right-out animation.
 */
package cn.com.jalmevan.login.register;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;

public class RegisterActivity extends BaseActivity<RegisterFragment> {

    /**
     * Holds the instance made in getFragment.
     */
    private RegisterFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        changeLayoutBg(R.color.white);
    }

    @Override
    protected Fragment getFragment() {
        fragment = (RegisterFragment) Fragment.instantiate(this, RegisterFragment.class.getName(), getIntent()
                .getExtras());
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "注册页";
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
        overridePendingTransition(cn.com.comlibs.R.anim.lib_left_in, cn.com.comlibs.R.anim.lib_right_out);
    }


}

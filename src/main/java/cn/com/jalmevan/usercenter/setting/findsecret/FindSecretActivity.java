/*
 * Hosts the password recovery screen. It instantiates FindSecretFragment with the launch intent
 * extras and keeps a typed reference to it in the fragment field.
 */
package cn.com.jalmevan.usercenter.setting.findsecret;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class FindSecretActivity extends BaseActivity<FindSecretFragment> {

    private FindSecretFragment fragment;

    @Override
    protected Fragment getFragment() {
        return fragment = (FindSecretFragment) Fragment.instantiate(this, FindSecretFragment.class.getName(),
                getIntent().getExtras());
    }
}

/*
 * Hosts the fragment whose class name comes in the intent's "key-fragment-name" extra, or
 * RegisterAddSchoolFragment when it is absent. Either way the intent extras become the fragment's
 * arguments.
 */
package cn.com.jalmevan.login.register;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class RegisterAddSchoolActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        String claname = getIntent()
                .getStringExtra("key-fragment-name");
        if (claname != null) {
            return Fragment.instantiate(this, claname, getIntent()
                    .getExtras());
        }
        return Fragment.instantiate(this, RegisterAddSchoolFragment.class.getName(),
                getIntent().getExtras());
    }
}

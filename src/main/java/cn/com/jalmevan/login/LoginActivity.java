package cn.com.jalmevan.login;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Host of the login screens, opened for result 127: shows the fragment named by
 * "key-fragment-name", the SMS login when none is named, with the launch extras as its arguments.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String name = getIntent().getStringExtra("key-fragment-name");
        if (TextUtils.isEmpty(name)) {
            name = "cn.com.jalmevan.login.LoginSmsFragment";
        }
        return Fragment.instantiate(this, name, getIntent().getExtras());
    }
}

package cn.com.jalmevan.usercenter.setting.security;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.utils.LogUtils;

/**
 * Host of the account pages (security, password, phone, closing the account, notices, avatar,
 * profile completion and the other user-centre pages the router sends here): shows the fragment
 * named by "key-fragment-name" with the launch extras as its arguments. A name whose class is not
 * in the app shows nothing.
 */
public class SecurityAllActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String name = getIntent().getStringExtra("key-fragment-name");
        if (name == null) {
            return null;
        }
        // Checked first so that an unknown name gives an empty page and a log line, where
        // Fragment.instantiate would throw.
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            LogUtils.e("page not in the app: " + name);
            return null;
        }
        // All launch extras, the page name included, become the fragment's arguments.
        return Fragment.instantiate(this, name, getIntent().getExtras());
    }
}

/*
 * Picks the screen to show from the intent. The "key-fragment-name" extra names a fragment class,
 * which is instantiated with all intent extras as its arguments. Null is returned when that extra
 * is missing.
 */
package cn.com.jalmevan.login.thirdlogin;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ThirdLoginActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        Fragment fragment = null;
        String tag = getIntent().getStringExtra("key-fragment-name");
        if (tag != null) {
            fragment = Fragment.instantiate(ThirdLoginActivity.this, tag, getIntent().getExtras());
        }
        return fragment;
    }
}

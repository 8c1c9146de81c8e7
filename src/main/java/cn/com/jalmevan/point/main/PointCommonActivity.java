/*
 * Hosts whichever fragment class is named in the KEY_FRAGMENT_NAME intent extra and passes all
 * intent extras to it as arguments; without that extra, getFragment returns null.
 */
package cn.com.jalmevan.point.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class PointCommonActivity extends BaseActivity {
    public static final String KEY_FRAGMENT_NAME = "key-fragment-name";

    @Override
    protected Fragment getFragment() {
        String name = getIntent().getStringExtra(KEY_FRAGMENT_NAME);
        Fragment f;
        if (name != null) {
            f = Fragment.instantiate(PointCommonActivity.this, name, getIntent().getExtras());
        } else {
            f = null;
        }
        return f;
    }
}

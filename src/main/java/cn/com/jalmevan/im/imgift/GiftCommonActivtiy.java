/*
 * Hosts a fragment chosen at runtime: getFragment builds the class named in the
 * "key-fragment-name" extra, passes every intent extra as its arguments, and returns null when no
 * name is given.
 */
package cn.com.jalmevan.im.imgift;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GiftCommonActivtiy extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        Fragment fragment = null;
        String className = getIntent().getStringExtra("key-fragment-name");
        if (className != null) {
            fragment = Fragment.instantiate(this, className, getIntent().getExtras());
        }
        return fragment;
    }
}

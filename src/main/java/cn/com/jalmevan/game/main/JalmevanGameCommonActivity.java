/*
 * Hosts a fragment chosen at run time. getFragment reads a class name from the launching intent
 * and instantiates it with the intent's extras as its arguments.
 */
package cn.com.jalmevan.game.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class JalmevanGameCommonActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");

        Fragment fragment = null;
        // Without a key-fragment-name extra, null is returned.
        if (fragmentName != null) {
            fragment = Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        }
        return fragment;
    }

}

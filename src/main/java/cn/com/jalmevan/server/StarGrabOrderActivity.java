/*
 * Hosts whichever fragment class the "key-fragment-name" extra names, passing all intent extras as
 * its arguments; without that extra getFragment returns null.
 */
package cn.com.jalmevan.server;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class StarGrabOrderActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        Fragment fragment = null;
        String name = getIntent().getStringExtra("key-fragment-name");
        if (name != null) {
            fragment = Fragment.instantiate(this, name, getIntent().getExtras());
        }
        return fragment;
    }
}

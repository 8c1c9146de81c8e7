/*
 * Hosts the fragment whose class name comes in the "key-fragment-name" extra, passing the intent
 * extras in as its arguments; without that extra getFragment returns null, and the entry animation
 * is turned off.
 */
package cn.com.jalmevan.anlaiyepay.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class JalmevanPayLandscapeActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String clazzname = getIntent().getStringExtra("key-fragment-name");
        Fragment fragment = null;
        if (clazzname != null) {
            fragment = Fragment.instantiate(this, clazzname,
                    getIntent().getExtras());
        }
        return fragment;
    }

    @Override
    protected boolean isFragmentAnimIn() {
        return false;
    }
}

/*
 * Hosts a fragment chosen at run time: the intent extra "key-fragment-name" names the fragment
 * class, which gets all intent extras as its arguments, or null when absent.
 */
package cn.com.jalmevan.im.imgift;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ImGiftActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");
        Fragment fragment = null;
        if (fragmentName != null) {
            fragment = Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        }
        return fragment;
    }
}

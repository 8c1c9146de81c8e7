/*
 * Hosts a fragment whose class name comes from the intent's "key-fragment-name" extra, giving it
 * all intent extras as arguments, or none when absent.
 */
package cn.com.jalmevan.takeout.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class TakeoutCommonActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");
        if (fragmentName != null) {
            return Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        }
        return null;
    }
}

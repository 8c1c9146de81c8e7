/*
 * Hosts the fragment named by the intent's "key-fragment-name" extra, with all intent extras as
 * its arguments; returns null when that extra is missing.
 */
package cn.com.jalmevan.takeout.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class TakeoutCommonAdResizeActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");
        if (fragmentName != null) {
            return Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        }
        return null;
    }

}

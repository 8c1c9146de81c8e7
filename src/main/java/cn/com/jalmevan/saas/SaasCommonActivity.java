/*
 * Generic host activity that builds its fragment from the class name in the "key-fragment-name"
 * extra, handing all intent extras over as the fragment's arguments.
 */
package cn.com.jalmevan.saas;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SaasCommonActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        String key = getIntent().getStringExtra("key-fragment-name");
        if (key != null) {
            return Fragment.instantiate(this, key, getIntent().getExtras());
        }
        return null;
    }

}

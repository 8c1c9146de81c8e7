/*
 * Hosts any fragment named by class in the key-fragment-name extra, passing all intent extras on
 * as its arguments.
 */
package cn.com.jalmevan.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class CommonJumpActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
        String className = getIntent().getStringExtra("key-fragment-name");
        if (className != null) {
            return Fragment.instantiate(this, className, getIntent().getExtras());
        } else {
            // Without the extra, no fragment is supplied.
            return null;
        }
    }
}

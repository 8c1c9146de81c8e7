/*
 * Shows a fragment picked at runtime by class name from the launching intent, which also passes
 * all its extras as the fragment's arguments.
 */
package cn.com.jalmevan.money.pufabank;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class PFBankCommonActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {

        String name = getIntent().getStringExtra("key-fragment-name");
        if (name != null) {
            return Fragment.instantiate(this, name, getIntent().getExtras());
        }

        // Reached only when the intent lacks the name extra.
        return null;
    }
}

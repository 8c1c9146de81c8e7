/*
 * Hosts SortFragmentNew and passes it this activity's intent extras as its arguments bundle.
 */
package cn.com.jalmevan.home311;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SortActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, SortFragmentNew.class.getName(), getIntent().getExtras());
    }
}

/*
 * Hosts the fragment named by the intent's "key-fragment-name" extra, passing all intent extras as
 * arguments, and reports no finish animation by returning false from hasFinishAnim.
 */
package cn.com.jalmevan.takeout.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class TakeoutCommonNoAnimActivity extends BaseActivity {

    private int statusType=0;
    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");
        if (fragmentName != null) {
            return Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        }
        return null;
    }

    @Override
    protected boolean hasFinishAnim() {
        return false;
    }
}

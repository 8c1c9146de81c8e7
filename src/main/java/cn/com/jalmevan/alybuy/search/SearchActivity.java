/*
 * Screen that hosts a SearchFragment, keeps a reference to it, and forwards back presses to it
 * before the default back handling runs.
 */
package cn.com.jalmevan.alybuy.search;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class SearchActivity extends BaseActivity {
    BaseFragment mFragment;

    @Override
    protected BaseFragment getFragment() {

        // Each call creates a new fragment, and mFragment then points at the latest one.
        mFragment = (BaseFragment) Fragment.instantiate(this, SearchFragment.class.getName(), null);

        return mFragment;
    }

    @Override
    public void onBackPressed() {
        if (null != mFragment) {
            // The fragment is told first, then super.onBackPressed always runs.
            mFragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected String getPageName() {
        return "俺来买-搜索商品";
    }
}

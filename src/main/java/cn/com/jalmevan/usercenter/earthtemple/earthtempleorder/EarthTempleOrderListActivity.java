/*
 * An activity whose only content is a new EarthTempleOrderListFragment, supplied to BaseActivity
 * through getFragment.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class EarthTempleOrderListActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return new EarthTempleOrderListFragment();
    }
}

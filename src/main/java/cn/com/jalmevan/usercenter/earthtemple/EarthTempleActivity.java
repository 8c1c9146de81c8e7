/*
 * Hosts the land-temple screen by handing the base activity a new EarthTempleFragment.
 */
package cn.com.jalmevan.usercenter.earthtemple;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class EarthTempleActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return new EarthTempleFragment();
    }
}

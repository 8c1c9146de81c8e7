/*
 * Returns a new EarthTempleNoticeFragment from getFragment as the single screen this activity
 * hosts.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtemplenotice;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class EarthTempleNoticeActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return EarthTempleNoticeFragment.getInstance();
    }

}

/*
 * Hosts SeckillListFragment and supplies a fixed page name.
 */
package cn.com.jalmevan.alybuy.seckill;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SeckillListActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        // Going through the raw Class is needed because Class<SeckillListFragment> cannot be cast
        // directly to Class<Fragment>.
        return instantiateFragment((Class<Fragment>) (Class) SeckillListFragment.class);
    }

    @Override
    protected String getPageName() {
        return "俺来买-秒杀";
    }
}

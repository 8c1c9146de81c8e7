/*
 * Hosts AlbumDetailFragment and passes the launching intent's extras to it as arguments, which the
 * fragment's onCreate then reads.
 */
package cn.com.jalmevan.usercenter.album.vp;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AlbumDetailActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AlbumDetailFragment.class.getName(),
                getIntent().getExtras());
    }
}

/*
 * Hosts AlbumEditFragment and passes the launching intent's extras to it as fragment arguments.
 */
package cn.com.jalmevan.usercenter.album.vp;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AlbumEditActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AlbumEditFragment.class.getName(),
                getIntent().getExtras());
    }
}

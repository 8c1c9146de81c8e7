/*
 * Hosts the photo-management fragment and hands it the launching intent's extras as its fragment
 * arguments.
 */
package cn.com.jalmevan.usercenter.album.vp;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AlbumManagePhotoActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AlbumManagePhotoFragment.class.getName(), getIntent().getExtras());
    }
}

/*
 * Hosts AlbumSelectFragment and hands it this activity's intent extras as its arguments.
 */
package cn.com.jalmevan.usercenter.album.vp;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AlbumSelectActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AlbumSelectFragment.class.getName(), getIntent().getExtras());
    }

}

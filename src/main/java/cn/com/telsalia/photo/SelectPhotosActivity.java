package cn.com.telsalia.photo;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.telsalia.base.BaseActivity;

/**
 * Host of the picture grid ("/yjjcomlibs/selectPhotos"); a folder picked in the catalogue comes
 * back through onNewIntent.
 */
public class SelectPhotosActivity extends BaseActivity {

    private SelectPhotosFragment fragment;

    @Override
    protected Fragment getFragment() {
        // Kept so onNewIntent can give the fragment the new folder.
        fragment = (SelectPhotosFragment) Fragment.instantiate(this, SelectPhotosFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fragment is null if onNewIntent comes before getFragment.
        if (fragment != null && intent != null) {
            fragment.setNewBundle(intent.getExtras());
        }
    }
}

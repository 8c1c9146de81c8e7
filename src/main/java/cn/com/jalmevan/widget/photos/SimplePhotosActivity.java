package cn.com.jalmevan.widget.photos;

import androidx.fragment.app.Fragment;

/**
 * Shows a list of picture urls (key-list) from a position (key-int), titled key-string.
 */
public class SimplePhotosActivity extends PhotosBaseActivity<String> {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, SimplePhotosFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    protected boolean isIntro() {
        return false;
    }
}

/*
 * Opens the image preview. It reads the image path and id from the launch intent's extras and
 * passes them to EarthTemplePreviewFragment.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempledecoration;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class EarthTemplePreviewActivity extends BaseActivity {

    private String mImgPath;
    private String mImgId;

    @Override
    protected Fragment getFragment() {

        Bundle bundle = getIntent().getExtras();
        // Without extras, both values stay null, so the fragment treats the image as type 2.
        if (bundle != null) {
            mImgPath = bundle.getString("key-string");
            mImgId = bundle.getString("key-other");
        }
        return EarthTemplePreviewFragment.getInstance(mImgId, mImgPath);
    }
}

/*
 * Hosts SelectBuildCloudFragment and passes on the current building name from the intent's
 * "key-string" extra, or an empty string when the intent has no extras.
 */
package cn.com.jalmevan.usercenter.join;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 云端 选择楼栋
 */
public class SelectBuildCloudActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        String buildName = "";
        if (bundle != null) {
            buildName = bundle.getString("key-string");
        }
        return SelectBuildCloudFragment.getInstance(buildName);
    }
}

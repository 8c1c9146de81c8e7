/*
 * Hosts SelectBuildingFragment with the intent's "key-int" extra, using -100 both when that extra
 * is missing and when the intent has no extras.
 */
package cn.com.jalmevan.usercenter.join;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 选择楼栋
 */
public class SelectBuildingActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return SelectBuildingFragment.getInstance(bundle.getInt("key-int", -100));
        }
        return SelectBuildingFragment.getInstance(-100);
    }
}

/*
 * Hosts the image browsing mode settings page by giving the base activity a new
 * ImgStyleSettingFragment from getFragment, also kept in a field.
 */
package cn.com.jalmevan.usercenter.setting.universal;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ImgStyleSettingActivity extends BaseActivity<ImgStyleSettingFragment> {

    private ImgStyleSettingFragment fragment;

    @Override
    protected Fragment getFragment() {
        return fragment = new ImgStyleSettingFragment();
    }

}

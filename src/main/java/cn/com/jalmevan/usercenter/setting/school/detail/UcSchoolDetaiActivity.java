/*
 * Hosts the school detail screen as an activity, creating a UcSchoolDetailFragment and passing it
 * this activity's intent extras, including the school under "key-bean".
 */
package cn.com.jalmevan.usercenter.setting.school.detail;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class UcSchoolDetaiActivity extends BaseActivity<UcSchoolDetailFragment>{
    private UcSchoolDetailFragment fragment;

    @Override
    protected Fragment getFragment() {
        // The fragment is kept in a field as well as returned, and it receives the intent extras
        // as its arguments, so the fragment's bundle holds what the caller sent.
        fragment= (UcSchoolDetailFragment)Fragment.instantiate(this, UcSchoolDetailFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "个人中心-详细学校页";
    }
}

package cn.com.jalmevan.usercenter.setting.school.list;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Hosts the list of the user's schools (JumpUtils.toUcSchoolListActivity, request 4021), where one
 * is set as the default school.
 */
public class UcSchoolListActivity extends BaseActivity<UcSchoolListFragment> {
    /**
     * Keeps the fragment it built so the activity can reach it; null until getFragment runs.
     */
    private UcSchoolListFragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment = (UcSchoolListFragment) Fragment.instantiate(this, UcSchoolListFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "个人中心-我的学校页";
    }
}

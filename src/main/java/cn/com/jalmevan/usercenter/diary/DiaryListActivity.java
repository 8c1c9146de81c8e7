/*
 * Hosts DiaryListFragment1 as its page, passing the launching Intent's extras on as the fragment's
 * arguments, and reports a fixed name for the album page.
 */
package cn.com.jalmevan.usercenter.diary;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class DiaryListActivity extends BaseActivity<DiaryListFragment1> {
    private DiaryListFragment1 fragment;

    @Override
    protected Fragment getFragment() {
        fragment = (DiaryListFragment1) Fragment.instantiate(this, DiaryListFragment1.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "个人中心-我的相册页";
    }
}

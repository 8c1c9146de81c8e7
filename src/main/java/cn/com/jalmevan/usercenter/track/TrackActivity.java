/*
 * Hosts a TrackFragment built with the launching intent's extras as its arguments, keeps a
 * reference to it, and names the page for the base activity.
 */
package cn.com.jalmevan.usercenter.track;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 个人中心-帖子页
 */
public class TrackActivity extends BaseActivity<TrackFragment> {

    private TrackFragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment = (TrackFragment) Fragment.instantiate(this, TrackFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "个人中心-帖子页";
    }
}

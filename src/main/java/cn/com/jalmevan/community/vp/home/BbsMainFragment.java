/*
 * Community tab host: its layout has a content_layout container, and initView places a new
 * BbsMainContentFragment in it. The toolbar shows a centered title, and the tab resume and pause
 * hooks do nothing.
 */
package cn.com.jalmevan.community.vp.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.BaseTabFragment;

/**
 * 社区界面
 */
public class BbsMainFragment extends BaseTabFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        replace(R.id.content_layout, Fragment.instantiate(mActivity, BbsMainContentFragment.class.getName()));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("社区");
    }

    @Override
    protected void onChangeResume() {

    }

    @Override
    protected void onChangePause() {

    }
}

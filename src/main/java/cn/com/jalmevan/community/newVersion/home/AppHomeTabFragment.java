/*
 * Tab container that hosts AppDiscoveryFragment2022 in its homeFL frame, removes its top banner,
 * reports no divider, and sets a white system bar both when the toolbar is set up and whenever the
 * tab resumes through onChangeResume.
 */
package cn.com.jalmevan.community.newVersion.home;

import android.graphics.Color;
import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.BaseTabFragment;

public class AppHomeTabFragment extends BaseTabFragment {

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        // Skipped when the fragment has no host activity.
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, Color.WHITE);
        }
    }

    @Override
    protected boolean isVisibleDivider() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_home_tab;
    }

    @Override
    protected void initView(Bundle bundle) {
        AppDiscoveryFragment2022 appHomeFragment = new AppDiscoveryFragment2022();
        replace(R.id.homeFL, appHomeFragment);
    }

    @Override
    protected void onChangeResume() {
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, Color.WHITE);
        }
    }

    @Override
    protected void onChangePause() {

    }


}

/*
 * Tab page that hosts a MineFragment with no top banner and no divider, and makes the system bar
 * transparent each time the tab becomes current.
 */
package cn.com.telsalia.transaction;

import android.graphics.Color;
import android.os.Bundle;

import cn.com.telsalia.commony.base.BaseTabFragment;

public class AppMineTabFragment extends BaseTabFragment {

    @Override
    public void onChangeResume() {
        if(mActivity != null) {
            mActivity.setSystemBar(true, true, Color.TRANSPARENT);
        }
    }

    @Override
    public void onChangePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transaction_fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Placed in the same container id as the other tabs, since all of them use the same
        // layout.
        MineFragment fragment = new MineFragment();
        replace(R.id.yjj_homeFL, fragment);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
    }

    @Override
    protected boolean isVisibleDivider() {
        return false;
    }
}

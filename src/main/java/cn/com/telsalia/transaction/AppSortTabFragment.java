/*
 * Tab that adds no child fragment and shows no top banner or divider. Unlike the other tabs, it
 * sets its white system bar in onResume rather than onChangeResume, so it follows the fragment
 * lifecycle and not tab switches.
 */
package cn.com.telsalia.transaction;

import android.graphics.Color;
import android.os.Bundle;

import cn.com.telsalia.commony.base.BaseTabFragment;

public class AppSortTabFragment extends BaseTabFragment {

    @Override
    public void onChangeResume() {

    }

    @Override
    public void onChangePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(mActivity != null) {
            mActivity.setSystemBar(false, true, Color.WHITE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transaction_fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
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

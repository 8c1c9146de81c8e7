/*
 * getLayoutId returns 0 and initView does nothing, so this fragment sets up no views itself.
 */
package cn.com.jalmevan.community;

import android.os.Bundle;

import cn.com.jalmevan.base.BaseFragment;

public class CommunityMessageFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

}

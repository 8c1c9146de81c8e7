/*
 * A placeholder fragment that reports layout id 0 and does nothing when its view is initialised.
 */
package cn.com.jalmevan.star.main;

import android.os.Bundle;

import cn.com.jalmevan.base.BaseFragment;

public class  EmptyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}

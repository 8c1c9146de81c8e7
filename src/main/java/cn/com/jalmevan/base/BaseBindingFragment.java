/*
 * Makes subclasses build their view themselves in initView and reports no layout resource (0).
 */
package cn.com.jalmevan.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description: 用DataBinding绑定XML数据
 */
public abstract class BaseBindingFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

}

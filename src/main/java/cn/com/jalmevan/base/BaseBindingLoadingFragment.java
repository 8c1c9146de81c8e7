/*
 * A loading page whose success view comes from data binding: getSuccessLayoutByView inflates the
 * getBindingLayoutId() layout through DataBindingUtil, keeps the binding in mBinding and hands
 * back its root.
 */
package cn.com.jalmevan.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * @Description: 支持 Binding 绑定加载
 */
public abstract class BaseBindingLoadingFragment<B extends ViewDataBinding> extends BaseLodingFragment {
    // 该类绑定的ViewDataBinding
    protected B mBinding;

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        // The view is not attached to the container (false); the caller places the returned root.
        // In this class mBinding is set only here, so it stays null until this runs.
        mBinding = DataBindingUtil.inflate(mInflater, getBindingLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    /**
     * The layout bound to mBinding; subclasses must give it.
     */
    protected int getBindingLayoutId() {
        return 0;
    }

}

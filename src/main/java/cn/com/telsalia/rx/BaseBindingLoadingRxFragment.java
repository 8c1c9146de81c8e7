package cn.com.telsalia.rx;

import androidx.databinding.ViewDataBinding;

import cn.com.telsalia.base.BaseBindingLoadingFragment;

/**
 * A data-binding page with loading, content and error states whose rx streams end with it.
 */
public abstract class BaseBindingLoadingRxFragment<B extends ViewDataBinding> extends BaseBindingLoadingFragment<B> implements IBaseRxView {
}

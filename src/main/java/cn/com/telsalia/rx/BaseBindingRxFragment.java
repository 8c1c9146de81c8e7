package cn.com.telsalia.rx;

import cn.com.telsalia.base.BaseBindingFragment;

/**
 * A data-binding page whose rx streams end with it.
 */
public abstract class BaseBindingRxFragment extends BaseBindingFragment implements IBaseRxView {
}

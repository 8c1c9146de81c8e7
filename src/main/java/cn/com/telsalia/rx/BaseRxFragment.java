package cn.com.telsalia.rx;

import cn.com.telsalia.base.BaseFragment;

/**
 * A page whose rx streams end with it (bindToLifecycle).
 */
public abstract class BaseRxFragment extends BaseFragment implements IBaseRxView {
}

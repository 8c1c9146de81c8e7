package cn.com.telsalia.rx;

import cn.com.telsalia.base.BaseLodingFragment;

/**
 * A page with loading, content and error states whose rx streams end with it.
 */
public abstract class BaseLoadingRxFragment extends BaseLodingFragment implements IBaseRxView {
}

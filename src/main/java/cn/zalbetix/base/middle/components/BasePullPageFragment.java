/*
 * Fixes the list fragment's response type to BaseListBean pages of S.
 */
package cn.zalbetix.base.middle.components;

import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

public abstract class BasePullPageFragment<S> extends BasePullListFragment<BaseListBean<S>, S> {
}

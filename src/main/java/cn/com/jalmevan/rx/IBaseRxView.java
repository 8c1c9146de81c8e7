/*
 * Single view contract joining the base MVP view and the Rx lifecycle bindings.
 */
package cn.com.jalmevan.rx;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.rx.lifecycle.IRxLifecycleView;

public interface IBaseRxView extends IBaseView, IRxLifecycleView {
}

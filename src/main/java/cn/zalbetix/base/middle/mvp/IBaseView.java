/*
 * Combines page-status display, wait-dialog control and fragment lifecycle events into one view
 * contract.
 */
package cn.zalbetix.base.middle.mvp;

import cn.zalbetix.base.common.activity.ILifecycleProvider;

import com.trello.rxlifecycle3.android.FragmentEvent;

public interface IBaseView extends IStatusView, IWaitView, ILifecycleProvider<FragmentEvent> {

}

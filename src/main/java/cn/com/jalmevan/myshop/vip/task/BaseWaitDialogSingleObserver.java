package cn.com.jalmevan.myshop.vip.task;

import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.middle.mvp.IWaitView;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;

/**
 * Shows the dialog page's wait dialog for the length of the call; the result goes to onNext, a
 * failure is shown as a toast.
 */
public abstract class BaseWaitDialogSingleObserver<T> extends BaseWaitSingleObserver<T> {

    /**
     * The parameter is final so that the anonymous view below can use it.
     */
    public BaseWaitDialogSingleObserver(final BaseDialogFragment dialogFragment) {
        // Adapts the dialog page to IWaitView, so the base observer shows and closes the page's
        // own wait dialog.
        super(new IWaitView() {
            @Override
            public void showWaitDialog(String message) {
                dialogFragment.showWaitDialog(message);
            }

            @Override
            public void dismissWaitDialog() {
                dialogFragment.dismissWaitDialog();
            }
        });
    }
}

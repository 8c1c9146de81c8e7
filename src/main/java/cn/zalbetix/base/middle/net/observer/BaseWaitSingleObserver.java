package cn.zalbetix.base.middle.net.observer;

import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.mvp.IWaitView;
import cn.zalbetix.base.middle.net.ResultException;

/**
 * Shows the view's wait dialog for the length of the call; the result goes to onNext, a failure
 * is shown as a toast.
 */
public abstract class BaseWaitSingleObserver<T> extends BaseNetSingleObserver<T> {

    private final IWaitView waitView;

    public BaseWaitSingleObserver(IWaitView waitView) {
        this.waitView = waitView;
    }

    @Override
    protected void onStart() {
        // onStart runs once on subscribe, before any result, so the dialog covers the whole call.
        super.onStart();
        if (waitView != null) {
            waitView.showWaitDialog("");
        }
    }

    @Override
    public void onSuccess(T t) {
        // Both outcomes close the dialog before anything else runs.
        if (waitView != null) {
            waitView.dismissWaitDialog();
        }
        onNext(t);
    }

    @Override
    public void onException(ResultException e) {
        if (waitView != null) {
            waitView.dismissWaitDialog();
        }
        // An invalid login does not arrive here while the shared listener is set, so it gets no
        // toast from this class.
        ToastUtils.showShortToast(e.getMessage());
    }

    public abstract void onNext(T t);
}

package cn.zalbetix.base.middle.net.observer;

import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.ResultException;

/**
 * Loads the content of a pull-to-refresh page: ends the page's refresh, then shows the page
 * (result to onNext) or its error state (no data, network error, or the server's message).
 */
public abstract class BasePullSingleObserver<T> extends BaseNetSingleObserver<T> {

    private final BasePullFragment fragment;

    public BasePullSingleObserver(BasePullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(T t) {
        // Without a fragment the result still goes to onNext; only the page updates are skipped.
        if (fragment != null) {
            // The refresh ends first, so the pull indicator stops whichever status follows.
            fragment.finishRefresh();
            fragment.showStatusView(PageStatus.STATUS_SUCCESS);
        }
        onNext(t);
    }

    @Override
    public void onException(ResultException e) {
        // With no fragment a failure is dropped entirely, and onNext is not called.
        if (fragment == null) {
            return;
        }
        fragment.finishRefresh();
        fragment.showFailedView(e);
    }

    public abstract void onNext(T t);
}

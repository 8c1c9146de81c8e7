/*
 * Routes both outcomes of a net call to onEnd: success passes the data with a null exception,
 * failure passes null data with the exception.
 */
package cn.zalbetix.base.middle.net.observer;

import cn.zalbetix.base.middle.net.ResultException;

/**
 * Folds success and failure into one onEnd callback.
 */
public abstract class BaseEndSingleObserver<T> extends BaseNetSingleObserver<T> {

    @Override
    public void onSuccess(T t) {
        onEnd(true, t, null);
    }

    @Override
    public void onException(ResultException e) {
        onEnd(false, null, e);
    }

    public abstract void onEnd(boolean success, T data, ResultException e);
}

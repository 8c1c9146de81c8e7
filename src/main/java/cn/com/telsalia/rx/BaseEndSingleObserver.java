/*
 * Folds the success and error callbacks into one onEnd call; cancellations and login-invalid
 * errors are handled by the parent and never reach onEnd.
 */
package cn.com.telsalia.rx;

import cn.com.telsalia.retrofit.ResultException;

public abstract class BaseEndSingleObserver<T> extends BaseNetSingleObserver<T> {
    @Override
    public void onSuccess(T t) {
        onEnd(true, t, null);
    }

    @Override
    public void onErr(ResultException e) {
        onEnd(false, null, e);
    }

    /**
     * 结束回调
     */
    public abstract void onEnd(boolean sucess, T data, ResultException errorInfo);

}

/*
 * Hands every onError to onErr as a ResultException. One found anywhere in the cause chain is
 * passed on as it is, which unwraps the IOException RetrofitManager's converter throws around it.
 * Otherwise a cancellation, an I/O failure or any other error is given the matching NetworkConfig
 * code and message.
 */
package cn.com.jalmevan.retrofit;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * A single-result observer whose failures all arrive as a ResultException in onErr.
 */
public abstract class BaseDisposableSingleObserver<T> extends DisposableSingleObserver<T> {

    public abstract void onErr(ResultException e);

    @Override
    public void onError(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ResultException) {
                onErr((ResultException) t);
                return;
            }
        }
        if (e instanceof CancellationException) {
            onErr(new ResultException(NetworkConfig.ERROR_CANCEL, "已取消请求"));
        } else if (e instanceof IOException) {
            onErr(new ResultException(NetworkConfig.ERROR_NO_NET, "网络不给力，请稍后再试"));
        } else {
            onErr(new ResultException(NetworkConfig.ERROR_OTHER, e == null ? "未知错误" : String.valueOf(e.getMessage())));
        }
    }
}

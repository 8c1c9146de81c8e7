/*
 * Sorts every error a call ends with into one ResultException for onException, the one method
 * subclasses write. Server failures keep their own code, and an IOException is reported as no
 * network. A rejected login also shows a toast and calls the listener, but only when one has been
 * set.
 */
package cn.zalbetix.base.middle.net.observer;

import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.net.NetworkConfig;
import cn.zalbetix.base.middle.net.ResultException;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * Observer of a mall server call. Every failure reaches onException as a ResultException (network
 * failures as ERROR_NO_NET, others as ERROR_OTHER), except a cancelled call, which is dropped; a
 * login the server no longer accepts also goes to the shared LoginInvalidListener.
 */
public abstract class BaseNetSingleObserver<T> extends DisposableSingleObserver<T> {

    public interface LoginInvalidListener {
        void onInvalid();
    }

    /**
     * Static, so one listener serves every observer; each set replaces the last, and null turns
     * the toast and callback off.
     */
    private static LoginInvalidListener loginInvalidListener;

    public static void setLoginInvalidListener(LoginInvalidListener listener) {
        loginInvalidListener = listener;
    }

    public abstract void onException(ResultException e);

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            ResultException re = (ResultException) e;
            // Without a listener the invalid login is only passed to onException, like any other
            // server failure.
            if (NetworkConfig.ERROR_TOKEN_INVALID.equals(re.getCode()) && loginInvalidListener != null) {
                ToastUtils.showShortToast("登录失效~");
                loginInvalidListener.onInvalid();
                onException(re);
            } else {
                onException(re);
            }
        } else if (e instanceof CancellationException) {
            // a cancelled call has no one left to tell
        } else if (e instanceof IOException) {
            // IOExceptions cover failed connections and timeouts from the HTTP client.
            onException(new ResultException(NetworkConfig.ERROR_NO_NET, "网络连接失败，请检查网络~"));
        } else {
            // The message may be null.
            onException(new ResultException(NetworkConfig.ERROR_OTHER, e.getMessage()));
        }
    }
}

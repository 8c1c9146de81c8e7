/*
 * Sorts every RxJava Single error into login-invalid handling, cancellation, or a ResultException
 * passed to onErr, so subclasses see errors in one form. A single static listener, set once for
 * all observers, receives login-invalid events.
 */
package cn.com.telsalia.rx;

import cn.com.telsalia.retrofit.NetworkConfig;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.concurrent.CancellationException;

/**
 * 通用网络观察者的封装
 */
public abstract class BaseNetSingleObserver<T> extends DisposableSingleObserver<T> {

    public static interface LoginInvalidListener {
        public void onInvalid();
    }

    /**
     * Shared by every instance; when it is null, login-invalid errors are dropped silently, with
     * no toast and no onErr call.
     */
    private static LoginInvalidListener invalid;

    @Override
    public void onError(Throwable e) {

        if (e instanceof ResultException) {
            ResultException data = (ResultException) e;
            // Either of the two invalid-login codes goes to onLoginInvalid instead of onErr.
            if (NetworkConfig.ERROR_TOKEN_INVALID.equals(data.getErrCode()) || NetworkConfig.ERROR_LOGIN_INVALID.equals(data.getErrCode())) {
                onLoginInvalid();
            } else {
                onErr(data);
            }
        } else if (e instanceof CancellationException) {
            onCancel(new ResultException(NetworkConfig.ERROR_CANCEL, e.getMessage()));
        } else {
            // Any other throwable is wrapped with the generic error code and its own message,
            // which may be null.
            onErr(new ResultException(NetworkConfig.ERROR_OTHER, e.getMessage()));
        }
    }

    /**
     * 登陆实效后续的处理事件
     */
    private void onLoginInvalid() {
        if (null != invalid) {
            AlyToast.show("登录失效~");
            invalid.onInvalid();
        }
    }

    public static void setLoginInvalidListener(LoginInvalidListener invalid) {
        BaseNetSingleObserver.invalid = invalid;
    }

    /**
     * 取消请求的事件
     */
    public void onCancel(ResultException data) {
    }

    /**
     * 网络错误的回调方法
     */
    public abstract void onErr(ResultException data);
}

package cn.com.jalmevan.wallet.utils;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * A wallet password check: the call token it gives on success (onSuccess), then its end
 * (onResult). By default a failed check shows the server's message, and a cancel (-10004) nothing;
 * callers that handle the end themselves override onResult.
 */
public abstract class OnTokenSimpleResult implements OnSimpleResult {

    public abstract void onSuccess(String token);

    @Override
    public void onResult(ResultMessage resultMessage) {
        // Null and successful ends show nothing; -10004 is kept silent as the cancel code.
        if (resultMessage != null && !resultMessage.isSuccess() && resultMessage.getErrorCode() != -10004) {
            AlyToast.show(resultMessage.getMessage());
        }
    }
}

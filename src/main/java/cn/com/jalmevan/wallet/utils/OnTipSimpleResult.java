package cn.com.jalmevan.wallet.utils;

import cn.com.jalmevan.net.ResultMessage;

/**
 * A wallet step that goes on only when it ends well: onResult() runs after a successful end (a
 * password set, a check passed); a failed or cancelled end does nothing.
 */
public abstract class OnTipSimpleResult implements OnSimpleResult {

    public abstract void onResult();

    @Override
    public void onResult(ResultMessage resultMessage) {
        // A null message counts as failure, so onResult() does not run.
        if (resultMessage != null && resultMessage.isSuccess()) {
            onResult();
        }
    }
}

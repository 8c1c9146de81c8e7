package cn.com.jalmevan.utils.zxt.rx;

import cn.com.jalmevan.net.ResultMessage;

/**
 * A failed request carried as an Rx error, with the request's ResultMessage.
 */
public class RxAlyThrowable extends Exception {

    private final ResultMessage alyMsg;

    public RxAlyThrowable(ResultMessage alyMsg) {
        // Without a ResultMessage the message is null, and getAlyMsg returns null.
        super(alyMsg == null ? null : alyMsg.getMessage());
        this.alyMsg = alyMsg;
    }

    public ResultMessage getAlyMsg() {
        return alyMsg;
    }
}

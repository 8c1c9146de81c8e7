package cn.com.jalmevan.wallet.utils;

import cn.com.jalmevan.net.ResultMessage;

/**
 * The end of a wallet step, successful or not.
 */
public interface OnSimpleResult {

    /**
     * resultMessage may be null; implementers here check for it.
     */
    void onResult(ResultMessage resultMessage);
}

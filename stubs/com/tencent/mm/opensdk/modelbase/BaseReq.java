// Stand-in for the WeChat open SDK: a request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

/**
 * This stub has no checkArgs or toBundle, unlike the WeChat SDK's BaseReq, which declares both.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}

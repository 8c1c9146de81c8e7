// Stand-in for ShareSDK: the WechatMoments platform (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}

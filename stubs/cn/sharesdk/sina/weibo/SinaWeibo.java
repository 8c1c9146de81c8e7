// Stand-in for ShareSDK: the SinaWeibo platform (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}

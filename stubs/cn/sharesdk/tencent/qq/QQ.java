// Stand-in for ShareSDK: the QQ platform (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}

// Stand-in for ShareSDK: the QZone platform (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}

/*
 * Holds one hometown-return callback in a static field so it can be reached without a reference to
 * its owner; each set replaces the previous one.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

/**
 * 存放监听
 */

public class HomeTownMidListener {

    private static HomeTownRetrurnListener homeTownRetrurnListener;


    public static HomeTownRetrurnListener getHomeTownRetrurnListener() {
        return homeTownRetrurnListener;
    }

    public static void setHomeTownRetrurnListener(HomeTownRetrurnListener homeTownRetrurnListener) {
        HomeTownMidListener.homeTownRetrurnListener = homeTownRetrurnListener;
    }
}

package cn.com.jalmevan.community.util;

import android.os.Handler;

/**
 * Something that work waits for (WaitUtil.startWork): ready once isEstablish() holds; the work
 * then runs on its main handler.
 */
public interface ICondition {
    boolean isEstablish();

    Handler getMainHandler();
}

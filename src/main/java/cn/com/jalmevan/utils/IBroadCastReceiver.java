package cn.com.jalmevan.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Hears the broadcasts a CommonBroadCastReceive was registered for.
 */
public interface IBroadCastReceiver {

    /**
     * Called once for each matching broadcast, with the context and intent the receiver was
     * handed.
     */
    void onReceiveCallBack(Context context, Intent intent);
}

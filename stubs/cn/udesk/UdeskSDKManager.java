// Stand-in for the Udesk customer-service SDK: there is no chat service here. entryChat opens no
// window; it keeps the token and config it was given (getLastSdkToken, getLastConfig). No message
// ever arrives, so the unread count is 0 and the new-message listener is only kept.
package cn.udesk;

import android.content.Context;

import cn.udesk.callback.IUdeskNewMessage;
import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    private IUdeskNewMessage newMessage;
    private String lastSdkToken;
    private UdeskConfig lastConfig;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void setNewMessage(IUdeskNewMessage newMessage) {
        this.newMessage = newMessage;
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return 0;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        lastConfig = config;
        lastSdkToken = sdkToken;
    }

    public String getLastSdkToken() {
        return lastSdkToken;
    }

    public UdeskConfig getLastConfig() {
        return lastConfig;
    }
}

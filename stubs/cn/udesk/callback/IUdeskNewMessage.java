// Stand-in for the Udesk SDK: hears new customer-service messages.
package cn.udesk.callback;

import cn.udesk.model.MsgNotice;

public interface IUdeskNewMessage {
    void onNewMessage(MsgNotice msgNotice);
}

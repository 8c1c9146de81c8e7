/*
 * On each content change, reads one dialog's messages (by did, with the false flag) from
 * ImDBManager and posts them to the handler. It then marks each message read and writes them back
 * with updateMsg.
 */
package cn.com.jalmevan.im.imchat.vp;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;

import java.util.ArrayList;

public class ImMsgObserver extends ContentObserver {

    private String did;
    private Handler handler;

    public ImMsgObserver(Handler handler, String did) {
        super(handler);
        this.handler = handler;
        this.did = did;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        ArrayList<MsgBean> msgBeans = (ArrayList<MsgBean>) ImDBManager.getInstance().getMsgBeanByDid(did, false);

        if (msgBeans != null && !msgBeans.isEmpty()) {
            Message message = handler.obtainMessage();
            message.obj = msgBeans;
            handler.sendMessage(message);
            // This changes the same list object posted above, so a receiver that handles the
            // message after this loop already sees isRead true.
            for (int i = 0; i < msgBeans.size(); i++) {
                msgBeans.get(i).setIsRead(true);
            }
            ImDBManager.getInstance().updateMsg(msgBeans);

        }
    }
}

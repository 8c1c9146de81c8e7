/*
 * Listens for content changes. On each change it asks ImDBManager for the dialogs flagged as
 * changed for its bussType, posts that list to the handler as message.obj, and then clears their
 * changed flags. The same handler also delivers the onChange callbacks, because it is passed to
 * the superclass.
 */
package cn.com.jalmevan.im.imchat.vp;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;

import java.util.List;

public class ImMsgDialogObserver extends ContentObserver implements ImMsgTypes {

    private Handler handler;
    private String bussType;

    public ImMsgDialogObserver(Handler handler, String bussType) {
        super(handler);
        this.handler = handler;
        this.bussType = bussType;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        List<MsgDialogBean> list = ImDBManager.getInstance().getMsgDialogBeanChanged(bussType);

        // A null or empty result sends no message.
        if (list != null && !list.isEmpty()) {
            Message message = handler.obtainMessage();
            message.obj = list;
            handler.sendMessage(message);
            ImDBManager.getInstance().clearDialogFlag(list);
        }
    }
}

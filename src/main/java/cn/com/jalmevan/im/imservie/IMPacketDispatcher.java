/*
 * Takes decoded protocol packets and logs each one. For server push packets only, it parses the
 * JSON body into a MsgBean, hands the bean to the message handler and records its message id with
 * the fill manager.
 */
package cn.com.jalmevan.im.imservie;

import android.content.Context;

import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.im.imservie.manager.ImMsgFillManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.utils.LogUtils;

public class IMPacketDispatcher implements IProtoTypes {

    public static void dispatchMsg(Protol packet, Context context) {
        if (packet == null)
            return;
        LogUtils.e(ImParamUtils.DEBUG, "接收到一条消息" + packet.toString());
        //服务器push 过来的消息 新消息
        if (packet.getOp() == TYPE_PUSH) {
            String msg = packet.getBody();
            saveMsg(msg, context);
        }
    }

    private static void saveMsg(String msg, Context context) {
        // Any parse or handling exception is swallowed, so a bad push body drops only that one
        // message. insert runs only after the handler returns without throwing.
        try {
            if (msg != null) {
                MsgBean msgBean = ImParamUtils.gson.fromJson(msg, MsgBean.class);
                if (msgBean != null) {
                    MsgHandlerManager.getInstance().handleMsgFromSocket(msgBean, context);
                    ImMsgFillManager.getInstance().insert(msgBean.getMsgId());
                }
            }
        } catch (Exception e) {

        }
    }
}

/*
 * Handles a message created on this device. It is rejected unless isSupportLocalMsg holds and a
 * client id exists; otherwise it is marked undeleted and read. It then either merges into the
 * stored message with the same client id or goes on as new, and both paths end in LeafCommMsgChain
 * with message notification turned off.
 */
package cn.com.jalmevan.im.imservie.rebuild;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.utils.LogUtils;

public class MiddleLocalMsgChain extends BaseImMsgChain {
    public MiddleLocalMsgChain(WrapMsgBean msgBean) {
        super(msgBean);
    }

    @Override
    public boolean handler() {
        String clientId = msgBean.getCMsgId();
        // A false result ends the chain for this message, and nothing is stored on this path.
        if (!msgBean.isSupportLocalMsg() || TextUtils.isEmpty(clientId)) {
            LogUtils.e("IM__ERR:", "2");
            return false;
        }
        msgBean.setDel(false);
        msgBean.setIsRead(true);

        return rmvDuplicate();
    }

    protected boolean rmvDuplicate() {
        String clientId = msgBean.getCMsgId();
        //消息去重，已有本地消息时用最新的内容更新它
        if (ImDBManager.getInstance().checkMsgById(clientId)) {
            MsgBean bean = ImDBManager.getInstance()
                    .getMsgByClientId(clientId);
            if (bean != null) {
                // On a client-id match, the stored bean keeps its own fields except time, body and
                // status, which are copied from the incoming message before the stored bean is
                // handed on.
                bean.setCTime(msgBean.getCTime());
                bean.setBody(msgBean.getBody());
                bean.setMsgStatus(msgBean.getMsgStatus());

                WrapMsgBean newBean = new WrapMsgBean(bean, true);
                newBean.setWrapedDialogBean(newBean.getMsgDialogBean());
                BaseImMsgChain leafCommMsgChain = new LeafCommMsgChain(newBean);
                newBean.setNotifyMsg(false);
                return leafCommMsgChain.handler();

            } else {
                LogUtils.e("IM__ERR:", "\u3010procSaveMineMsgLocal\u3011\uff1a getMsgByClinetId is null");
                return false;
            }
        } else {
            MsgDialogBean dialogBean = msgBean.getMsgDialogBean();
            msgBean.setWrapedDialogBean(dialogBean);
            msgBean.setNotifyMsg(false);
            return new LeafCommMsgChain(msgBean).handler();
        }
    }
}

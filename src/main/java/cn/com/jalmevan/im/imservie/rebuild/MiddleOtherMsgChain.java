/*
 * Prepares the dialog record for messages that are not the user's own, chooses how by chat type,
 * and then hands the message to LeafCommMsgChain. Community, system and robot types get a fixed
 * dialog name. Account, delivery, order and one more listed type go through the common path with
 * no name override, and so do all unlisted types. The common path reuses and updates the stored
 * dialog when one exists; otherwise it fills the name and icon from the group lookup. If the
 * dialog step returns false, the leaf chain is skipped.
 */
package cn.com.jalmevan.im.imservie.rebuild;

import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.immodel.ImParserContentUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class MiddleOtherMsgChain extends BaseImMsgChain {
    public MiddleOtherMsgChain(WrapMsgBean msgBean) {
        super(msgBean);
    }

    @Override
    public boolean handler() {
        //解析dailogbean
        MsgDialogBean dialogBean = msgBean.getMsgDialogBean();
        msgBean.setWrapedDialogBean(dialogBean);
        boolean isSuccess;
        //按会话类型决定会话名称和处理方式
        if (msgBean.getChatType() == ImMsgTypes.MSG_BBS) {
            isSuccess = hanlderFixedMsg("社区相关通知");
        } else if (msgBean.getChatType() == ImMsgTypes.MSG_SYS) {
            isSuccess = hanlderFixedMsg("系统通知");
        } else if (msgBean.getChatType() == ImMsgTypes.MSG_ACCOUT
                || msgBean.getChatType() == ImMsgTypes.MSG_DELIVER_REQ
                || msgBean.getChatType() == ImMsgTypes.MSG_ORDER_NOTICE
                || msgBean.getChatType() == ImMsgTypes.MSG_GF_TG) {
            isSuccess = proCommMsg("");
        } else if (msgBean.getChatType() == ImMsgTypes.MSG_ROBOT) {
            isSuccess = hanlderFixedMsg("示例应用团队");
        } else {
            isSuccess = proCommMsg(null);
        }

        // The && short-circuits, so the leaf chain runs only when the dialog step succeeded.
        return isSuccess && new LeafCommMsgChain(msgBean).handler();
    }

    /**
     * Always succeeds: it never reads the database and turns on both notify flags.
     */
    private boolean hanlderFixedMsg(String name) {
        MsgDialogBean dialogBean = msgBean.getWrapedDialogBean();
        dialogBean.setName(name);
        dialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
        msgBean.setNotify(true);
        msgBean.setNotifyMsg(true);
        return true;
    }

    private boolean proCommMsg(String name) {
        MsgDialogBean dialogBean = msgBean.getWrapedDialogBean();
        if (!NoNullUtils.isEmpty(name)) {
            dialogBean.setName(name);
        }
        dialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));

        // An existing dialog is preferred. Only its time and content are refreshed, and the
        // freshly parsed bean, including any name set above, is dropped in its favour.
        if (ImDBManager.getInstance().checkDialogById(msgBean.getDid())) {
            //有这个dialog，
            MsgDialogBean bean = ImDBManager.getInstance().getDialogById(msgBean.getDid());
            if (bean != null) {
                bean.setCTime(dialogBean.getCTime());
                bean.setContent(dialogBean.getContent());
                msgBean.setWrapedDialogBean(bean);
                msgBean.setNotify(true);
                msgBean.setNotifyMsg(true);
                return true;
            } else {
                LogUtils.e("IM__ERR:", "local dialog not found");
                return false;
            }
        } else {
            // For a new dialog, the group's name always overrides any name set above. Unlike the
            // existing-dialog branch, setNotifyMsg is left unchanged here.
            GroupBean groupBean = GroupBeanManager.getInstance().getSyncGroupBean(dialogBean.getDid(), false);
            if (groupBean != null) {
                dialogBean.setIcon(groupBean.getIcon());
                dialogBean.setName(groupBean.getName());
                msgBean.setWrapedDialogBean(dialogBean);
                msgBean.setNotify(true);
                return true;
            } else {
                LogUtils.e("IM__ERR:", "group not found");
                return false;
            }
        }
    }
}

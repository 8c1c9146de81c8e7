/*
 * Prepares a server chat message before LeafCommMsgChain handles it, and returns that step's
 * result. It first settles whether the message echoes one the user sent from this device. It then
 * resolves the user bean, and for group messages the group bean, to fill the dialog bean. Group
 * messages also get a display text chosen by control type, and group creation and mentions rewrite
 * the stored body. If the needed user is missing the chain stops with false; if the group is
 * missing the message is passed on without a dialog.
 */
package cn.com.jalmevan.im.imservie.rebuild;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.GroupCreateMessage;
import cn.com.jalmevan.im.immodel.ImParserContentUtils;
import cn.com.jalmevan.im.immodel.MsgTextBean;
import cn.com.jalmevan.utils.LogUtils;

/**
 * A single or group chat message from the server. The user's own message replaces the local copy
 * it was sent as (kept under its client id); the dialog takes the other user's name and avatar, or
 * the group's, and a text to show (group management messages get their own); a group message
 * that mentions the user marks the dialog.
 */
public class MiddleChatNetMsgChain extends BaseImMsgChain {
    public MiddleChatNetMsgChain(WrapMsgBean msgBean) {
        super(msgBean);
    }

    @Override
    public boolean handler() {
        ImDBManager db = ImDBManager.getInstance();
        String cMsgId = msgBean.getCMsgId();
        // All three conditions are needed; an own message whose local copy is gone is treated like
        // any other and arrives unread.
        if (msgBean.isMine() && !TextUtils.isEmpty(cMsgId) && db.checkMsgById(cMsgId)) {
            db.deleteMsg(cMsgId);
            msgBean.setCMsgId("");
            msgBean.setIsRead(true);
            msgBean.setNotifyMsg(false);
        } else {
            msgBean.setIsRead(false);
        }
        MsgDialogBean dialogBean = msgBean.getMsgDialogBean();
        if (msgBean.isSigleMsg()) {
            if (msgBean.isfromSys()) {
                // A system message in a single chat takes the dialog user's id as its sender.
                msgBean.setFrom(msgBean.getToUserId());
            }
            // In a single chat toUserId is looked up for incoming and own messages alike; if that
            // user is not found the message goes no further and false is returned.
            BaseUserBean userBean = BaseUserBeanManager.getInstance().getSyncBaseUserBean(msgBean.getToUserId());
            if (userBean == null) {
                LogUtils.e("IM__ERR:", "user not found");
                return false;
            }
            dialogBean.setUserBean(userBean);
            msgBean.setUserBean(userBean);
            dialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
        } else {
            // System group messages have no sender, so they skip both the user lookup and the
            // mention check.
            if (!msgBean.isfromSys()) {
                BaseUserBean userBean = BaseUserBeanManager.getInstance().getSyncBaseUserBean(msgBean.getFrom());
                if (userBean == null) {
                    LogUtils.e("IM__ERR:", "sender not found");
                    return false;
                }
                msgBean.setUserBean(userBean);
                dialogBean.setUserBean(userBean);
                markAtMe(dialogBean);
            }
            // Computed before the group lookup; for a create message it also rewrites the body,
            // and that rewrite stands even when no group is found below.
            dialogBean.setContent(getGroupContent());
            // The second argument is false only for group management messages; a member-change
            // message that gets no group this way falls back to the local copy.
            GroupBean groupBean = GroupBeanManager.getInstance().getSyncGroupBean(msgBean.getDid(), !msgBean.isGroupManageMsg());
            if (groupBean == null && msgBean.getCType() == ImMsgTypes.MSG_CHAT_GROUP_MENBER_CHNAGE) {
                groupBean = GroupBeanManager.getInstance().getGroupBeanFromLocal(msgBean.getDid());
            }
            if (groupBean == null) {
                // Without the group the message is kept, but no dialog is made for it.
                msgBean.setSavedDericet(true);
                msgBean.setNotifyMsg(false);
                return new LeafCommMsgChain(msgBean).handler();
            }
            // A rename updates the group bean's name and forces the message unread and notified,
            // overriding what the echo check above set.
            if (msgBean.getCType() == ImMsgTypes.MSG_CHAT_GROUP_NAME_CHANGED) {
                String changedName = msgBean.getGroupName();
                groupBean.setName(changedName);
                msgBean.setIsRead(false);
                msgBean.setNotifyMsg(true);
            }
            dialogBean.setGroupBean(groupBean);
        }
        // Only the paths that reach here attach the dialog; the no-group path above never does.
        msgBean.setWrapedDialogBean(dialogBean);
        return new LeafCommMsgChain(msgBean).handler();
    }

    /**
     * Picks the display text for a group message by control type. Each management type falls back
     * to a fixed text when parsing yields an empty one, and other types use the same text as a
     * single chat.
     */
    private String getGroupContent() {
        String content;
        switch (msgBean.getCType()) {
            case ImMsgTypes.MSG_CHAT_GRUOP_CREATE:
                content = ImParserContentUtils.getContentForCreateMember(msgBean);
                // Gson yields null for a null or empty body, and the body is then left as it was.
                GroupCreateMessage createMessage = Constant.gson.fromJson(msgBean.getBody(), GroupCreateMessage.class);
                if (createMessage != null) {
                    createMessage.setContent(content);
                    msgBean.setBody(Constant.gson.toJson(createMessage));
                }
                return content;
            case ImMsgTypes.MSG_CHAT_GROUP_NAME_CHANGED:
                content = ImParserContentUtils.getMNameChangeGroupMsgContent(msgBean);
                return TextUtils.isEmpty(content) ? "解析群名称信息失败" : content;
            case ImMsgTypes.MSG_CHAT_GROUP_MENBER_CHNAGE:
                content = ImParserContentUtils.getMchangeGroupMsgContent(msgBean);
                return TextUtils.isEmpty(content) ? "解析群成员数量改变信息失败" : content;
            case ImMsgTypes.MSG_CHAT_GROUP_TYPE_CHNAGE:
                content = ImParserContentUtils.getGroupTypeChangeMsgContent(msgBean);
                return TextUtils.isEmpty(content) ? "解析群类型信息失败" : content;
            case ImMsgTypes.MSG_CHAT_GROUP_ADMIN_CHNAGE:
                content = ImParserContentUtils.getGroupCreatorChangedcontent(msgBean);
                return TextUtils.isEmpty(content) ? "解析群类型信息失败" : content;
            default:
                return ImParserContentUtils.getDialogContent(msgBean);
        }
    }

    /** A group text that mentions the user: the mention is dropped from the text, the dialog marked. */
    private void markAtMe(MsgDialogBean dialogBean) {
        // Only plain text messages are checked for a mention.
        if (msgBean.getCType() != ImMsgTypes.MSG_CHAT_TYPE_TXT) {
            return;
        }
        MsgTextBean textBean = Constant.gson.fromJson(msgBean.getBody(), MsgTextBean.class);
        if (textBean != null && textBean.isAtme()) {
            // Position and id list are cleared before reserializing, so the stored body keeps the
            // text but no mention data.
            textBean.setPos(null);
            textBean.setUids(null);
            msgBean.setBody(Constant.gson.toJson(textBean));
            // A text that does not mention the user leaves both the body and the dialog flag
            // unchanged.
            dialogBean.setExtralFlag(1);
        }
    }
}

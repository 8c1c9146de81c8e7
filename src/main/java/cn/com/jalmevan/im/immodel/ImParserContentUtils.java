/*
 * Turns a stored chat message into the one-line text shown for it. It branches on the message's
 * numeric content type and parses the JSON body with the shared Gson instance in Constant. Many
 * branches look up user or group names through the bean managers and compare ids with
 * Constant.userId. They then write the rendered text back into the message body, so later reads
 * carry it. getDialogContent covers ordinary, gift and revoke messages, while each group system
 * message has its own method that returns null when the type does not match or a lookup fails. The
 * remaining helpers build a default group name, a creation notice from a member list, and a report
 * payload for text or image messages.
 */
package cn.com.jalmevan.im.immodel;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.IBaseUserInfo;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.SharedMessage;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.imitem.JumpMessage;
import cn.com.jalmevan.im.imdialog.vp.ReportContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImMsgTypes so its type constants, such as MSG_CHAT_TYPE_TXT, can be used without a
 * prefix.
 */
public class ImParserContentUtils implements ImMsgTypes {
    /**
     * 获取会话界面的显示内容
     *
     * @param msgBean
     * @return
     */
    public static String getDialogContent(MsgBean msgBean) {
        // A null message gives null rather than the fallback text, so callers must handle both
        // null and the fallback.
        if (msgBean == null) {
            return null;
        }
        // This fallback is returned for any type not matched below. It is also kept when a matched
        // type's body parses to null or a needed user lookup returns null.
        String result = "暂时不支持该消息";
        if (msgBean.getCType() == MSG_CHAT_TYPE_TXT) {
            // For a null body Gson returns null, which leaves the fallback text in place.
            MsgTextBean msgImgBean = Constant.gson.fromJson(msgBean.getBody(), MsgTextBean.class);
            if (msgImgBean != null) {
                result = msgImgBean.getFillContent();
                //如果存在@的话把@的信息都清空
                if (msgImgBean.isAt()) {
                    // Clearing positions and uids and then re-serializing means this read also
                    // rewrites msgBean's stored body, so the @ data is gone from it afterwards.
                    msgImgBean.setPos(null);
                    msgImgBean.setUids(null);
                    msgBean.setBody(Constant.gson.toJson(msgImgBean));
                }
            }
        } else if (200 == msgBean.getCType()) {
            // These types have no preview taken from the body and map straight to a fixed
            // bracketed label.
            result = "[图片]";
        } else if (600 == msgBean.getCType()) {
            result = "[地址]";
        } else if (100 == msgBean.getCType()) {
            result = "[语音]";
        } else if (201 == msgBean.getCType()) {
            EmojiMessage emojiMessage = Constant.gson.fromJson(msgBean.getBody(), EmojiMessage.class);
            // The emoji content is wrapped in brackets; for example, content "smile" gives
            // "[smile]".
            result = "[" + emojiMessage.getContent() + "]";
        } else if (400 == msgBean.getCType()) {
            //创建群消息不在这里解析内容
        } else if (1 == msgBean.getCType()) {
            TitledTextMsg titledTextMsg = Constant.gson.fromJson(msgBean.getBody(), TitledTextMsg.class);
            if (titledTextMsg != null) {
                result = titledTextMsg.getContent();
            }
        } else if (500 == msgBean.getCType()) {
            ClassJoinMsg classJoinMsg = Constant.gson.fromJson(msgBean.getBody(), ClassJoinMsg.class);
            if (classJoinMsg != null) {
                result = classJoinMsg.getContent();
            }
        } else if (501 == msgBean.getCType()) {
            AssocJoinMsg assocJoinMsg = Constant.gson.fromJson(msgBean.getBody(), AssocJoinMsg.class);
            if (assocJoinMsg != null) {
                result = assocJoinMsg.getContent();
            }
        } else if (700 == msgBean.getCType()) {
            ImErrMsg imErrMsg = Constant.gson.fromJson(msgBean.getBody(), ImErrMsg.class);
            if (imErrMsg != null) {
                //解析后的内容更新到body里面去
                result = imErrMsg.getParserContent();
                // The parsed text is stored into the body so the rendered form stays with the
                // message.
                imErrMsg.setContent(result);
                msgBean.setBody(Constant.gson.toJson(imErrMsg, ImErrMsg.class));
            }
        } else if (432 == msgBean.getCType()) {
            NewFriendMessage newFriendMessage = Constant.gson.fromJson(msgBean.getBody(), NewFriendMessage.class);
            if (newFriendMessage != null) {
                result = newFriendMessage.getContent();
            }
        } else if (801 == msgBean.getCType()) {
            SharedMessage sharedMessage = Constant.gson.fromJson(msgBean.getBody(), SharedMessage.class);
            if (sharedMessage != null) {
                result = sharedMessage.getTYpeName();
            }
        } else if (800 == msgBean.getCType()) {
            JumpMessage jumpMessage = Constant.gson.fromJson(msgBean.getBody(), JumpMessage.class);
            if (jumpMessage != null) {
                result = jumpMessage.getContent();
            }
        } else if (850 == msgBean.getCType()) {
            //发送礼包
            if (!TextUtils.isEmpty(msgBean.getBody())) {
                // An empty body is skipped before parsing, so it keeps the fallback text.
                GiftSendMessage giftSendMessage = Constant.gson.fromJson(msgBean.getBody(), GiftSendMessage.class);
                if (giftSendMessage != null) {
                    result = "[礼物包]" + giftSendMessage.getRemark();
                }
            }
        } else if (853 == msgBean.getCType()) {
            //发送礼包(新类型)
            if (!TextUtils.isEmpty(msgBean.getBody())) {
                GiftSendNewMessage giftSendNewMessage = Constant.gson.fromJson(msgBean.getBody(), GiftSendNewMessage.class);
                if (giftSendNewMessage != null) {
                    String giftSendNewCotent = "";
                    // A remark longer than 12 characters is cut to its first 12 plus "...". For
                    // example, a 15-character remark shows 12 characters and an ellipsis, while a
                    // remark of 12 or fewer stays whole.
                    if (giftSendNewMessage.getRemark().length() > 12) {
                        giftSendNewCotent = giftSendNewMessage.getRemark().substring(0, 12) + "...";
                    } else {
                        giftSendNewCotent = giftSendNewMessage.getRemark();
                    }
                    result = "[礼物包]" + giftSendNewCotent;
                }
            }
        } else if (851 == msgBean.getCType()) {
            //领取礼包
            if (!TextUtils.isEmpty(msgBean.getBody())) {
                GiftGetMessage giftGetMessage = Constant.gson.fromJson(msgBean.getBody(), GiftGetMessage.class);
                if (giftGetMessage != null) {
                    // The wording depends on two flags: whether the current user sent the gift and
                    // whether the current user took it. Only branches that name another user need
                    // a lookup, and a null lookup leaves the fallback text.
                    BaseUserBean baseUserBean = null;
                    if (giftGetMessage.isSelfSend()) {
                        //我是发送者
                        if (giftGetMessage.isSelfGet()) {
                            //我领取了自己的礼物
                            result = "你领取了自己发送的礼物";
                        } else {
                            //别人领取了我的礼物
                            baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBean(giftGetMessage.getGetUserId(), false);
                            // The looked-up user is null-checked here, as in the other branches.
                            if (baseUserBean != null) {
                                result = baseUserBean.getName(true) + "领取了你发送的礼物";
                            }
                        }
                    } else {
                        //我不是发送者
                        if (giftGetMessage.isSelfGet()) {
                            //我领取了别人的礼物
                            baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBean(giftGetMessage.getSendUserId(), false);
                            if (baseUserBean != null) {
                                result = "你领取了" + baseUserBean.getName(true) + "发送的礼物";
                            }
                        } else {
                            //别人领取别人的礼物
                            BaseUserBean baseUserBean2 = BaseUserBeanManager.getInstance().getBaseUserBean(giftGetMessage.getGetUserId(), false);
                            // When neither party is the current user, both the taker and the
                            // sender are looked up by id.
                            baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBean(giftGetMessage.getSendUserId(), false);
                            if (baseUserBean2 != null && baseUserBean != null) {
                                // Both the taker and the sender lookups are null-checked.
                                result = baseUserBean2.getName(true) + "领取了" + baseUserBean.getName(true) + "发送的礼物";
                            }
                        }
                    }
                    // Whatever text was chosen, including the fallback, is written into the body,
                    // so every successful parse changes msgBean.
                    giftGetMessage.setContent(result);
                    msgBean.setBody(Constant.gson.toJson(giftGetMessage));
                }
            }
        } else if (854 == msgBean.getCType()) {
            //领取礼包(新类型)
            if (!TextUtils.isEmpty(msgBean.getBody())) {
                // This uses the same four-way wording as the older gift-taking type, but the taker
                // id comes from getFrom_id and the sender id from getSponsor_id.
                GiftNewGetMessage giftGetMessage = Constant.gson.fromJson(msgBean.getBody(), GiftNewGetMessage.class);
                if (giftGetMessage != null) {
                    BaseUserBean baseUserBean = null;
                    if (giftGetMessage.isSelfSend()) {
                        //我是发送者
                        if (giftGetMessage.isSelfGet()) {
                            //我领取了自己的礼物
                            result = "你领取了自己发送的礼物";
                        } else {
                            //别人领取了我的礼物
                            baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBean(giftGetMessage.getFrom_id(), false);
                            if (baseUserBean != null) {
                                result = baseUserBean.getName(true) + "领取了你发送的礼物";
                            }
                        }
                    } else {
                        //我不是发送者
                        if (giftGetMessage.isSelfGet()) {
                            //我领取了别人的礼物
                            baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBean(giftGetMessage.getSponsor_id(), false);
                            if (baseUserBean != null) {
                                result = "你领取了" + baseUserBean.getName(true) + "发送的礼物";
                            }
                        } else {
                            //别人领取别人的礼物
                            BaseUserBean baseUserBean2 = BaseUserBeanManager.getInstance().getBaseUserBean(giftGetMessage.getFrom_id(), false);
                            baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBean(giftGetMessage.getSponsor_id(), false);
                            if (baseUserBean2 != null && baseUserBean != null) {
                                result = baseUserBean2.getName(true) + "领取了" + baseUserBean.getName(true) + "发送的礼物";
                            }
                        }
                    }
                    // As with the older type, the chosen text, fallback included, is saved into
                    // the body.
                    giftGetMessage.setContent(result);
                    msgBean.setBody(Constant.gson.toJson(giftGetMessage));
                }
            }
        } else if (350 == msgBean.getCType()) {
            //消息撤回
            if (!TextUtils.isEmpty(msgBean.getBody())) {
                RevokeMessage revokeMessage = Constant.gson.fromJson(msgBean.getBody(), RevokeMessage.class);
                if (revokeMessage != null) {
                    // The current user's own revoke needs no lookup. The revoke's user id has
                    // equals called on it, so it must be non-null here.
                    if (revokeMessage.getUser_id().equals(Constant.userId)) {
                        //自己收到了自己的撤回消息
                        result = "你撤回了一条消息";
                    } else {
                        BaseUserBean sender = BaseUserBeanManager.getInstance().getBaseUserBean(revokeMessage.getUser_id(), false);
                        // The sender lookup result is null-checked before use.
                        if (sender != null) {
                            result = sender.getName(true) + "撤回了一条消息";
                        }
                    }
                    // The revoke text is stored back into the body, just like the gift branches.
                    revokeMessage.setContent(result);
                    msgBean.setBody(Constant.gson.toJson(revokeMessage));
                }
            }
        }
        // The sender's name is added in front only for supported group messages from someone else.
        // For example, sender "A" with text "hi" gives "A: hi", while the current user's own
        // messages stay unprefixed.
        if (msgBean.isSupportContent() && msgBean.isGroupMsg() && !Constant.userId.equals(msgBean.getFrom())) {
            //是群聊，并且是支持的消息，消息不是自己的
            result = msgBean.getName() + ": " + result;
        }
        return result;
    }

    /**
     * 获取创建群解析过的成员信息
     *
     * @param msgBean
     * @return
     */
    public static String getContentForCreateMember(MsgBean msgBean) {
        // tip stays empty for any type other than group creation, which makes the method return
        // null.
        String tip = "";
        if (msgBean.getCType() == MSG_CHAT_GRUOP_CREATE) {
            // The creation body gives member ids and a creator id, and display names come from a
            // synchronous batch lookup of those members.
            GroupCreateMessage message = Constant.gson.fromJson(msgBean.getBody(), GroupCreateMessage.class);
            //uidList是从本地数据库获取
            ArrayList<String> members = (ArrayList<String>) message.getMembers();
            List<BaseUserBean> uidList = BaseUserBeanManager.getInstance().getSyncBatchUserBean(members);
            String creatorString = "";
            String creator = message.getCreator();
            if (uidList != null && !uidList.isEmpty()) {
                // The creator's name is kept apart in creatorString and the current user is
                // skipped. Every other resolved member is appended with a trailing "、".
                for (BaseUserBean iLocalMemberVm : uidList) {
                    if (creator != null && creator.equals(iLocalMemberVm.getUserId())) {
                        creatorString = iLocalMemberVm.getName(true);
                    } else {
                        if (!Constant.userId.equals(iLocalMemberVm.getUserId())) {
                            tip = tip + iLocalMemberVm.getName(true) + "、";
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(tip)) {
                // This drops the last separator, so "A、B、" becomes "A、B".
                tip = tip.substring(0, tip.length() - 1);
            }
            //这里需要判断是群创建者
            if (message.isFromSelf()) {
                // For example, if the current user created the group with members A and B, tip
                // reads "你邀请A、B加入群聊".
                tip = "你邀请" + tip + "加入群聊";
                //假如传过来的群成员为空的话（群成员可能离群），就算是群主本人也要看到：您创建了当前群组
                if (uidList == null || uidList.isEmpty()) {
                    tip = "你创建了该群";
                }
            } else {
                // For example, if creator C added the current user and A, tip reads "C邀请你、A加入群聊".
                tip = creatorString + "邀请你、" + tip + "加入群聊";
                //假如传过来的群成员为空的话（群成员可能离群），要看到： ***加入了该群
                if (uidList == null || uidList.isEmpty()) {
                    tip = (creatorString + "加入了该群");
                }
            }
            //除去只有一个成员且包含自己的情况
            if (uidList != null && uidList.size() == 1 && Constant.userId.equals(uidList.get(0).getUserId())) {
                // This check runs last and overrides both branches above when the only resolved
                // member is the current user.
                tip = "你创建了该群";
            }
        }
        // An empty tip becomes null.
        if (!TextUtils.isEmpty(tip)) {
            return tip;
        }
        return null;
    }

    /**
     * 群聊更换成员主动加入返回的内容
     * body解析、设置新的规则
     * type规则设置成402的时候
     * getMchangeGroupMsgContent
     */
    public static String getMchangeGroupMsgContent(MsgBean msg) {
        // Only the member-change type is handled. The affected users and the operator come from
        // synchronous lookups, and if either lookup returns null the method returns null.
        if (msg != null && msg.getCType() == MSG_CHAT_GROUP_MENBER_CHNAGE) {
            GroupMemberChangeMessage groupMemberChangeMessage = Constant.gson.fromJson(msg.getBody(), GroupMemberChangeMessage.class);
            if (groupMemberChangeMessage != null) {
                List<BaseUserBean> uidList = BaseUserBeanManager.getInstance().getSyncBatchUserBean(groupMemberChangeMessage.getUserList());
                BaseUserBean operater = BaseUserBeanManager.getInstance().getSyncBaseUserBean(groupMemberChangeMessage.getOpUserId());
                if (uidList != null && operater != null) {
                    // The operator appears as "你" when it is the current user and by name
                    // otherwise, followed by "把".
                    String tip = operater.getUserId().equals(Constant.userId) ? "你" : "" + operater.getName();
                    //为了防止群成员主动离群出现:UID3、UID2、UID1退群了 出现的。
                    tip += "把";

                    // On a quit the operator prefix is dropped, so the text starts with the names
                    // of the members who left.
                    if (groupMemberChangeMessage.isQuit()) {
                        tip = "";
                    }
                    // Affected members are joined with "、", and "你" stands for the current user.
                    for (int i = 0; i < uidList.size(); i++) {
                        BaseUserBean iLocalMemberVm = uidList.get(i);
                        if (iLocalMemberVm != null) {
                            if (iLocalMemberVm.getUserId().equals(Constant.userId)) {
                                tip = tip + "你";
                            } else {
                                tip = tip + iLocalMemberVm.getName(true);
                            }
                            if (i != uidList.size() - 1) {
                                tip = tip + "、";
                            }
                        }
                    }
                    // getActionString supplies the closing phrase; for example, operator A acting
                    // on B and C gives "A把B、C" followed by that phrase.
                    tip = tip + groupMemberChangeMessage.getActionString();

                    //如果是新加入群，只显示谁加入了群聊
                    if (groupMemberChangeMessage.isJoin()) {
                        // A join throws away the text built above and names only the operator as
                        // the one who joined.
                        if (!Constant.userId.equals(operater.getUserId())) {
                            tip = operater.getName(true) + "加入群聊";
                        } else {
                            tip = "你加入该群";
                        }
                    } else {
                        //操作者是自己并且被操作的也是自己
                        if (Constant.userId.equals(operater.getUserId()) &&
                                groupMemberChangeMessage.isBothSelf()) {
                            tip = "你加入该群";
                        }
                    }
                    // The final text is stored into the body before it is returned.
                    groupMemberChangeMessage.setContent(tip);
                    msg.setBody(Constant.gson.toJson(groupMemberChangeMessage));
                    return tip;
                }
            }
        }
        return null;
    }

    /**
     * 群聊修改群名称
     * 设置type为401的时候
     * getMNameChangeGroupMsgContent
     */
    public static String getMNameChangeGroupMsgContent(MsgBean msgBean) {
        // For group messages, the new name is copied onto msgBean's group name even when the
        // operator lookup later fails and null is returned.
        if (msgBean != null && msgBean.getCType() == MSG_CHAT_GROUP_NAME_CHANGED) {
            GroupNameChangeMessage sysGroupChangeMsg = Constant.gson.fromJson(msgBean.getBody(), GroupNameChangeMessage.class);
            if (sysGroupChangeMsg != null) {
                BaseUserBean operater = BaseUserBeanManager.getInstance().getSyncBaseUserBean(sysGroupChangeMsg.getUserId());
                if (msgBean.isGroupMsg() && !TextUtils.isEmpty(sysGroupChangeMsg.getName())) {
                    msgBean.setGroupName(sysGroupChangeMsg.getName());
                }
                if (operater != null) {
                    // For example, operator A renaming the group to X gives A修改群名字为"X". It uses
                    // getName() with no argument, unlike the getName(true) calls elsewhere.
                    String tip = operater.getName() + "修改群名字为\"" + sysGroupChangeMsg.getName() + "\"";
                    sysGroupChangeMsg.setContent(tip);
                    msgBean.setBody(Constant.gson.toJson(sysGroupChangeMsg));
                    return tip;
                }
            }
        }
        return null;
    }

    /**
     * 群聊修改群类型
     * 设置type为403的时候
     * getGroupTypeChangeMsgContent
     */
    public static String getGroupTypeChangeMsgContent(MsgBean msgBean) {
        if (msgBean != null && msgBean.getCType() == MSG_CHAT_GROUP_TYPE_CHNAGE) {
            // The group must exist locally with a non-empty name, or null is returned.
            GroupBean groupBean = GroupBeanManager.getInstance().getSyncGroupBean(msgBean.getDid(), true);
            if (groupBean != null && !TextUtils.isEmpty(groupBean.getName())) {
                GroupOrgTypeChangeMessage sChangeMsg = Constant.gson.fromJson(msgBean.getBody(), GroupOrgTypeChangeMessage.class);
                if (sChangeMsg != null) {
                    // The body's content is appended to the group name, and the joined text then
                    // replaces that content. For example, group "G" with content "T" gives "GT".
                    String tip = groupBean.getName() + sChangeMsg.getContent();
                    sChangeMsg.setContent(tip);
                    msgBean.setBody(Constant.gson.toJson(sChangeMsg));
                    return tip;
                }
            }
        }
        return null;
    }

    /**
     * 更改群主
     * 设置type为404的时候
     */
    public static String getGroupCreatorChangedcontent(MsgBean msgBean) {
        if (msgBean != null && msgBean.getCType() == MSG_CHAT_GROUP_ADMIN_CHNAGE) {
            // The group lookup here only decides whether to continue: a group without a name
            // yields null, even though the text uses only the new owner's name.
            GroupBean groupBean = GroupBeanManager.getInstance().getSyncGroupBean(msgBean.getDid(), true);
            if (groupBean != null && !TextUtils.isEmpty(groupBean.getName())) {
                GroupAdminChangeMessage sChangeMsg = Constant.gson.fromJson(msgBean.getBody(), GroupAdminChangeMessage.class);
                if (sChangeMsg != null) {
                    BaseUserBean userBean = BaseUserBeanManager.getInstance().getBaseUserBean(sChangeMsg.getAdmin(), true);
                    if (userBean != null) {
                        String tip;
                        // If the new owner is the current user the text says "你" instead of a
                        // looked-up name.
                        if (Constant.userId.equals(userBean.getUserId())) {
                            tip = "你已经成为新的群主";
                        } else {
                            tip = userBean.getName(true) + "已经成为新的群主";
                        }
                        sChangeMsg.setContent(tip);
                        msgBean.setBody(Constant.gson.toJson(sChangeMsg));
                        return tip;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 创建群聊时会话消息显示的时候调用
     *
     * @param memberBeanList
     * @param operateBean
     * @return
     */
    public static String getCreateGroupMsgContent(List<BaseUserBean> memberBeanList, BaseUserBean operateBean) {
        // self is true only when the operator is present and is the current user.
        boolean self = operateBean != null && operateBean.getUserId().equals(Constant.userId);
        StringBuilder sb = self ? new StringBuilder("你邀请") : new StringBuilder(operateBean.getName(true) + "邀请");
        // Member names are joined with an ASCII comma. For example, operator A with members B and
        // C gives "A邀请B,C加入群聊".
        for (int i = 0; i < memberBeanList.size(); i++) {
            sb.append(memberBeanList.get(i).getName(true));
            if (i != (memberBeanList.size() - 1)) {
                sb.append(",");
            }
        }
        sb.append("加入群聊");
        return sb.toString();
    }


    /**
     * @param users
     * @param <T>
     * @return 群名规则
     */
    public static <T extends IBaseUserInfo> String getGroupName(List<T> users) {
        // A null or empty list gives null, while a list of only null entries gives an empty
        // string.
        if (users == null || users.isEmpty()) {
            return null;
        }
        String defaultName = "";
        for (int i = 0; i < users.size(); i++) {
            // Names are added until the running text plus the next name would reach 20 characters,
            // then "..." is appended and the loop stops. For example, at 16 characters a next name
            // of 4 reaches 20, so "..." is added instead of that name.
            if (defaultName.length() < 20 && (defaultName + users.get(i).getName()).length() >= 20) {
                defaultName += "...";
                break;
            }
            // Only the last entry gets no separator, and null entries add nothing.
            if (i != users.size() - 1 && users.get(i) != null) {
                defaultName += (users.get(i).getName() + "、");
            } else if (users.get(i) != null) {
                defaultName += (users.get(i).getName());
            }
        }
        return defaultName;
    }

    /**
     * 返回msgbean中的内容
     *
     * @param messageRightBean
     * @return
     */
    public static ReportContentBean getContent(MsgBean messageRightBean) {
        // A report payload is built only for text and image messages with a non-empty body: text
        // fills content and an image fills img. Every other case returns null.
        if (messageRightBean != null) {
            if (!TextUtils.isEmpty(messageRightBean.getBody())) {
                if (messageRightBean.getCType() == MSG_CHAT_TYPE_TXT) {
                    MsgTextBean msgTextBean = Constant.gson.fromJson(messageRightBean.getBody(), MsgTextBean.class);
                    if (msgTextBean == null) {
                        return null;
                    }

                    ReportContentBean reportBean = new ReportContentBean();
                    String content = msgTextBean.getContent();
                    reportBean.setContent(content);
                    return reportBean;
                } else if (messageRightBean.getCType() == MSG_CHAT_TYPE_IMG) {//图片

                    MsgImgBean imgBean = Constant.gson.fromJson(messageRightBean.getBody(), MsgImgBean.class);

                    if (imgBean != null) {
                        ReportContentBean reportBean = new ReportContentBean();
                        String img = imgBean.getImg();
                        reportBean.setImg(img);

                        return reportBean;
                    }
                }

            }
        }
        return null;
    }

}

/*
 * Models the system message that announces a new group: creator id, member ids, dialog id and a
 * display text. getMsgFromCreateGroup turns the chosen users into BaseUserBean entries and an id
 * list. It builds the text from the members and the current user, then serializes the message with
 * Constant.gson into the body of a MsgBean for that dialog. setCreateGroupMsg checks its input
 * before building.
 */
package cn.com.jalmevan.im.immodel;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.IBaseUserInfo;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;

import java.util.ArrayList;
import java.util.List;

public class GroupCreateMessage implements ImMsgTypes {

    String content;

    List<String> members;

    String creator;

    String did;

    public GroupCreateMessage(String creator, List<String> members, String did) {
        this.creator = creator;
        this.members = members;
        this.did = did;
    }

    public String getCreator() {
        return creator;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getDid() {
        return did;
    }

    public void setContent(List<BaseUserBean> members, BaseUserBean creator) {
        // The text is built from the member beans and the creator bean by ImParserContentUtils.
        this.content = ImParserContentUtils.getCreateGroupMsgContent(members, creator);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFromSelf() {
        // Null-safe: a message built from text alone has no creator and so reads as not sent by
        // this user.
        return creator != null && creator.equals(Constant.userId);
    }

    public String getContent() {
        return content;
    }

    /**
     * Builds a message that carries only a display text; creator, members and did stay null.
     */
    public GroupCreateMessage(String msg) {
        this.content = msg;
    }


    /**
     * Two chosen users give two member ids and a content built from two members. After the creator
     * is added, userlist holds three entries, so the group name and member count passed to MsgBean
     * use 3.
     */
    public static <T extends IBaseUserInfo> MsgBean getMsgFromCreateGroup(List<T> users,
                                                                          String did) {
        List<BaseUserBean> userlist = new ArrayList<>();
        List<String> userids = new ArrayList<>();
        for (IBaseUserInfo user : users) {
            userlist.add(new BaseUserBean(user.getUserId(), user.getName(), user.getAvatar()));
            userids.add(user.getUserId());
        }
        BaseUserBean creator = new BaseUserBean(Constant.userId, Constant.userName, Constant.userAvatar);
        // One millisecond timestamp string is reused for several MsgBean fields, so they always
        // match.
        String time = System.currentTimeMillis() + "";
        GroupCreateMessage groupCreateMessage = new GroupCreateMessage(Constant.userId,
                userids, did);
        groupCreateMessage.setContent(userlist, creator);
        // the creator is counted in the group name and size but not in the message content
        userlist.add(creator);
        return new MsgBean(did, time, Constant.userId, Constant.userId, 1,
                400, Constant.gson.toJson(groupCreateMessage), time, "104", time, time,
                2, Constant.userName, Constant.userId, Constant.userAvatar, did,
                "", ImParserContentUtils.getGroupName(userlist), userlist.size(), true,
                false, 0);
    }

    public static <T extends IBaseUserInfo> void setCreateGroupMsg(List<T> users,
                                                                   String did) {
        // Null or empty users, or an empty dialog id, return without building anything.
        if (users == null || users.isEmpty() || TextUtils.isEmpty(did)) {
            return;
        }

        getMsgFromCreateGroup(users, did);
    }
}

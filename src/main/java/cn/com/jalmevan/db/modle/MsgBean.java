/*
 * Models one chat message. Its server fields are filled by Gson through @SerializedName, and its
 * UI fields hold sender or group display data, read and delete flags, audio playback state and a
 * new-below marker. Several getters replace nulls with defaults (cType -1, cTime and time "0",
 * from "", flags false), and getCType and getIsRead also write the default back into the field.
 * The numeric content type and a comparison of from against Constant.userId decide the view type
 * and message kind. Lists are sorted by the numeric cTime string. Equality and hashing use msgId
 * alone.
 */
package cn.com.jalmevan.db.modle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.LogUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Constants such as MSG_GROUP and the MSG_CHAT_* codes come from the ImMsgTypes interface this
 * class implements.
 */
public class MsgBean implements ImMsgTypes, Parcelable {
    /**
     * getToUserId expects a single-chat did to split on "_" into exactly four parts.
     */
    private String did;
    @SerializedName("msg_id")
    private String msgId;
    private String lastId;
    private String from;
    @SerializedName("chat_type")
    private int chatType;//0、单聊 1、群聊
    @SerializedName("c_type")
    private Integer cType;
    private String body;
    /**
     * Holds a number as text. getMsgTime, sort, sortList and isNewer parse it with Long.valueOf.
     */
    @SerializedName("c_time")
    private String cTime;
    @SerializedName("buss_type")
    private String bussType;
    private String time;//客户端时间
    @SerializedName("c_msg_id")
    private String cMsgId;
    private Integer msgStatus;

    //ui 字段
    private String name;
    private String userId;
    private String avatar;
    private String groupId;
    private String icon;
    private String groupName;
    @SerializedName("mem_ct")
    private Integer memCt;
    private Boolean isRead;
    private Boolean isDel;
    private Integer cstStatus;//客户端发送消息的当前状态
    private boolean uiAudioPlaying = false;
    /**
     * A value of 1 makes isNewBelowFlag() true. The field is neither parceled nor copied by the
     * copy constructor, so it resets to 0 on both paths.
     */
    private int isNewBelowFlag = 0;

    public MsgBean() {

    }

    /**
     * Copies through getters, so defaults leak into the copy: a null from becomes "", null cTime
     * and time become "0", and null cstStatus becomes 0. getCType and getIsRead also write -1 and
     * false into the source. isDel is read directly and keeps null. uiAudioPlaying and
     * isNewBelowFlag are not copied.
     */
    public MsgBean(MsgBean msgBean) {
        did = msgBean.getDid();
        msgId = msgBean.getMsgId();
        lastId = msgBean.getLastId();
        from = msgBean.getFrom();
        chatType = msgBean.getChatType();
        cType = msgBean.getCType();
        body = msgBean.getBody();
        cTime = msgBean.getCTime();
        bussType = msgBean.getBussType();
        time = msgBean.getTime();
        cMsgId = msgBean.getCMsgId();
        msgStatus = msgBean.getMsgStatus();
        name = msgBean.getName();
        userId = msgBean.getUserId();
        avatar = msgBean.getAvatar();
        groupId = msgBean.getGroupId();
        icon = msgBean.getIcon();
        groupName = msgBean.getGroupName();
        memCt = msgBean.getMemCt();
        isRead = msgBean.getIsRead();
        isDel = msgBean.isDel;
        cstStatus = msgBean.getCstStatus();
    }

    public MsgBean(String msgId) {
        this.msgId = msgId;
    }

    public MsgBean(String did, String msgId, String lastId, String from, int chatType, Integer cType, String body, String cTime, String bussType, String time, String cMsgId, Integer msgStatus, String name, String userId, String avatar, String groupId, String icon, String groupName, Integer memCt, Boolean isRead, Boolean isDel, Integer cstStatus) {
        this.did = did;
        this.msgId = msgId;
        this.lastId = lastId;
        this.from = from;
        this.chatType = chatType;
        this.cType = cType;
        this.body = body;
        this.cTime = cTime;
        this.bussType = bussType;
        this.time = time;
        this.cMsgId = cMsgId;
        this.msgStatus = msgStatus;
        this.name = name;
        this.userId = userId;
        this.avatar = avatar;
        this.groupId = groupId;
        this.icon = icon;
        this.groupName = groupName;
        this.memCt = memCt;
        this.isRead = isRead;
        this.isDel = isDel;
        this.cstStatus = cstStatus;
    }

    public String getDid() {
        return this.did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getLastId() {
        return this.lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public Integer getCstStatus() {
        // Returns 0 for null without storing it, unlike getCType.
        return null == this.cstStatus ? 0 : this.cstStatus;
    }

    public void setCstStatus(Integer cstStatus) {
        this.cstStatus = cstStatus;
    }

    public String getFrom() {
        return this.from == null ? "" : this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getChatType() {
        return this.chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * After the first call the field holds -1 instead of null, so toString and writeToParcel then
     * show -1.
     */
    public Integer getCType() {
        if (this.cType == null) {
            this.cType = -1;
        }
        return this.cType;
    }

    public void setCType(Integer cType) {
        this.cType = cType;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCTime() {
        return this.cTime == null ? "0" : this.cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getBussType() {
        return this.bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public String getTime() {
        return this.time == null ? "0" : this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCMsgId() {
        return this.cMsgId;
    }

    public void setCMsgId(String cMsgId) {
        this.cMsgId = cMsgId;
    }

    public Integer getMsgStatus() {
        return this.msgStatus;
    }

    public void setMsgStatus(Integer msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getMemCt() {
        return this.memCt;
    }

    public void setMemCt(Integer memCt) {
        this.memCt = memCt;
    }

    /**
     * Stores false into the field when it was null, so a later parcel carries false rather than
     * null.
     */
    public Boolean getIsRead() {
        if (isRead == null) {
            isRead = false;
        }
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * A null bean leaves userId, name and avatar unchanged rather than clearing them.
     */
    public void setUserBean(BaseUserBean userBean) {
        if (userBean != null) {
            userId = userBean.getUserId();
            name = userBean.getName();
            avatar = userBean.getAvatar();
        }
    }

    /**
     * A null bean leaves the group fields unchanged.
     */
    public void setGroupBean(GroupBean groupBean) {
        if (groupBean != null) {
            groupId = groupBean.getGroupId();
            groupName = groupBean.getName();
            icon = groupBean.getIcon();
            memCt = groupBean.getMemCt();
        }
    }

    public Boolean getDel() {
        return null == this.isDel ? false : this.isDel;
    }

    public void setDel(Boolean del) {
        this.isDel = del;
    }

    /**
     * Group messages (chatType 1) use groupName as the dialog title; every other type uses the sender
     * name.
     */
    public MsgDialogBean getMsgDialogBean() {
        // Both branches pass identical arguments except the title: groupName for MSG_GROUP, the
        // sender name otherwise. cType is set afterwards from the raw field, so it may be null if
        // getCType was never called.
        MsgDialogBean msgDialogBean;
        if (chatType == MSG_GROUP) {
            msgDialogBean = new MsgDialogBean(did, msgId, from, chatType, groupName, body, memCt, icon, cTime, 1, bussType, msgStatus, 0, 0, 1, 0, false);
            msgDialogBean.setcType(cType);
        } else {
            msgDialogBean = new MsgDialogBean(did, msgId, from, chatType, name, body, memCt, icon, cTime, 1, bussType, msgStatus, 0, 0, 1, 0, false);
            msgDialogBean.setcType(cType);
        }
        return msgDialogBean;
    }

    public boolean isChatMsg() {
        int type = chatType;
        // True only for chatType 0 or 1, the same test as isDelable.
        return 1 == type || 0 == type;
    }

    public boolean isAudio() {
        return 100 == getCType();
    }

    //单聊消息
    public boolean isSigleMsg() {
        return 0 == chatType;
    }

    //群消息
    public boolean isGroupMsg() {
        return 1 == chatType;
    }

    /**
     * Maps the content type and the sender to a view type. For example, cType 200 from
     * Constant.userId gives 1, and from anyone else gives 3. For 600 and 201 the own-message value
     * is the larger one (14/13 and 12/11). Codes 400–404, 432, 700, 851 and 854 give 6 whoever
     * sent them, and an empty from gives 20 before the type is checked.
     */
    public int getViewType() {
        if (TextUtils.isEmpty(from)) {
            return 20;
        }
        // A missing cType reads as -1 and gives 20.
        int cType = getCType();
        if (0 == cType) {
            // from is known to be non-empty here, so equals is called on it directly.
            return from.equals(Constant.userId) ? 0 : 2;
        }
        if (200 == cType) {
            return from.equals(Constant.userId) ? 1 : 3;
        }
        if (801 == cType) {
            return from.equals(Constant.userId) ? 16 : 17;
        }
        if (100 == cType) {
            return from.equals(Constant.userId) ? 9 : 10;
        }
        if (600 == cType) {
            return from.equals(Constant.userId) ? 14 : 13;
        }
        if (201 == cType) {
            return from.equals(Constant.userId) ? 12 : 11;
        }
        if (850 == cType) {
            return from.equals(Constant.userId) ? 18 : 19;
        }
        if (853 == cType) {
            return from.equals(Constant.userId) ? 22 : 23;
        }
        if (400 == cType) {
            return 6;
        }
        if (402 == cType) {
            return 6;
        }
        if (401 == cType) {
            return 6;
        }
        if (403 == cType) {
            return 6;
        }
        if (700 == cType) {
            return 6;
        }
        if (404 == cType) {
            return 6;
        }
        if (432 == cType) {
            return 6;
        }
        if (851 == cType || 854 == cType) {
            return 6;
        }
        return 20;
    }

    public boolean isDelable() {
        int type = chatType;
        return 1 == type || 0 == type;
    }

    public boolean isMine() {
        // Unlike isSelf, this does not check Constant.isLogin.
        return !TextUtils.isEmpty(from) && from.equals(Constant.userId);
    }

    public boolean isNewBelowFlag() {
        return isNewBelowFlag == 1;
    }

    public int getIsNewBelowFlag() {
        return this.isNewBelowFlag;
    }

    public void setIsNewBelowFlag(int isNewBelowFlag) {
        this.isNewBelowFlag = isNewBelowFlag;
    }

    public boolean isValid() {
        // A bean counts as valid only when msgId is non-empty.
        return !TextUtils.isEmpty(msgId);
    }

    /**
     * A null or empty cTime gives 0; "1500" gives 1500. Non-numeric text throws
     * NumberFormatException.
     */
    public long getMsgTime() {
        if (TextUtils.isEmpty(cTime)) {
            return 0;
        } else {
            return Long.valueOf(cTime);
        }
    }

    /**
     * Sorts newest first by getMsgTime, so times 5, 9, 7 become 9, 7, 5. A null list or one with
     * fewer than two items is left untouched. If parsing throws, the pair is treated as equal.
     */
    public static void sortList(List<MsgBean> list) {
        if (null == list || list.size() <= 1) {
            return;
        }
        Collections.sort(list, new Comparator<MsgBean>() {
            @Override
            public int compare(MsgBean lhs, MsgBean rhs) {
                try {
                    long lt = lhs.getMsgTime();
                    long rt = rhs.getMsgTime();
                    if (lt > rt) {
                        return -1;
                    } else if (lt < rt) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    return 0;
                }
            }
        });
    }

    /**
     * Only for single chats (chatType 0) whose did splits into four "_" parts. It returns part 2
     * unless that part is the current user, and then part 3, so "x_y_A_B" viewed by A yields "B".
     * Any other part count or chat type yields null. A null did with chatType 0 throws
     * NullPointerException.
     */
    public String getToUserId() {
        if (0 == chatType) {
            String[] dids = did.split("_");
            if (null != dids && dids.length == 4) {
                if (!Constant.userId.equals(dids[2])) {
                    return dids[2];
                } else {
                    return dids[3];
                }
            }
        }
        return null;
    }

    //单设备登录消息
    public boolean isSigleLogin() {
        return 900 == getCType();
    }

    //新闻通知消息
    public boolean isNewsNotice() {
        return 950 == getCType();
    }

    //即时跳转消息
    public boolean isInstantJump() {
        return 1000 == getCType();
    }

    public boolean isSelf() {
        // Requires a logged-in state and calls equals on Constant.userId, so a null from simply
        // gives false.
        return Constant.isLogin && Constant.userId.equals(from);
    }

    //聊天界面是否支持内容的展示
    public boolean isSupportContent() {
        int cType = getCType();
        return
                cType == MSG_CHAT_TYPE_IMG ||
                        cType == MSG_CHAT_TYPE_TXT ||
                        cType == MSG_CHAT_TYPE_AUDIO ||
                        cType == MSG_CHAT_TYPE_EMOJI ||
                        cType == MSG_CHAT_LOCAATION;
    }

    public boolean isSendFromLocal() {
        // True when the server msgId equals the client message id cMsgId.
        return msgId != null && msgId.equals(cMsgId);
    }

    public boolean isSendFromLocal2() {
        // Same check as isSendFromLocal, but against the client time field instead of cMsgId.
        return msgId != null && msgId.equals(time);
    }

    /**
     * 按时间排序
     *
     * @param data
     */
    public static void sort(List<MsgBean> data) {
        if (null == data || data.size() <= 1) {
            return;
        }
        Collections.sort(data, new Comparator<MsgBean>() {
            @Override
            public int compare(MsgBean lhs, MsgBean rhs) {
                try {
                    return Long.valueOf(lhs.getCTime()) > Long.valueOf(rhs.getCTime()) ? 1 : (lhs.getCTime().equals(rhs.getCTime()) ? 0 : -1);
                } catch (Exception e) {
                    LogUtils.e("e" + e);
                }
                return 0;
            }
        });
    }


    /**
     * Requires both one of the five group-management content types and a group chat type.
     */
    public boolean isGroupManageMsg() {
        int cType = getCType();
        return (cType == MSG_CHAT_GRUOP_CREATE
                || cType == MSG_CHAT_GROUP_NAME_CHANGED
                || cType == MSG_CHAT_GROUP_MENBER_CHNAGE
                || cType == MSG_CHAT_GROUP_TYPE_CHNAGE
                || cType == MSG_CHAT_GROUP_ADMIN_CHNAGE) && isGroupMsg();
    }

    /**
     * Builds a new BaseUserBean from the UI fields on each call, the reverse of setUserBean.
     */
    public BaseUserBean getBaseUserBean() {
        BaseUserBean baseUserBean = new BaseUserBean();
        baseUserBean.setAvatar(avatar);
        baseUserBean.setName(name);
        baseUserBean.setUserId(userId);
        return baseUserBean;
    }

    /**
     * Empty or null msgId gives 0; otherwise msgId must be numeric or Long.valueOf throws.
     */
    public long getLongMsgId() {
        if (TextUtils.isEmpty(msgId)) {
            return 0;
        }
        return Long.valueOf(msgId);
    }

    //是否是系统消息
    public boolean isfromSys() {
        // Compares against the literal "system" first, so a null from gives false.
        return "system".equals(from);
    }

    public boolean isUiAudioPlaying() {
        return uiAudioPlaying;
    }

    public void setUiAudioPlaying(boolean uiAudioPlaying) {
        this.uiAudioPlaying = uiAudioPlaying;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue so null survives the round trip. uiAudioPlaying is
        // written as one byte. The order here must match the Parcel constructor exactly.
        dest.writeString(this.did);
        dest.writeString(this.msgId);
        dest.writeString(this.lastId);
        dest.writeString(this.from);
        dest.writeInt(this.chatType);
        dest.writeValue(this.cType);
        dest.writeString(this.body);
        dest.writeString(this.cTime);
        dest.writeString(this.bussType);
        dest.writeString(this.time);
        dest.writeString(this.cMsgId);
        dest.writeValue(this.msgStatus);
        dest.writeString(this.name);
        dest.writeString(this.userId);
        dest.writeString(this.avatar);
        dest.writeString(this.groupId);
        dest.writeString(this.icon);
        dest.writeString(this.groupName);
        dest.writeValue(this.memCt);
        dest.writeValue(this.isRead);
        dest.writeValue(this.isDel);
        dest.writeValue(this.cstStatus);
        dest.writeByte(this.uiAudioPlaying ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel. isNewBelowFlag is not in the Parcel and comes back
     * as 0.
     */
    protected MsgBean(Parcel in) {
        this.did = in.readString();
        this.msgId = in.readString();
        this.lastId = in.readString();
        this.from = in.readString();
        this.chatType = in.readInt();
        this.cType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.body = in.readString();
        this.cTime = in.readString();
        this.bussType = in.readString();
        this.time = in.readString();
        this.cMsgId = in.readString();
        this.msgStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.userId = in.readString();
        this.avatar = in.readString();
        this.groupId = in.readString();
        this.icon = in.readString();
        this.groupName = in.readString();
        this.memCt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isDel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cstStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uiAudioPlaying = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild MsgBean instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<MsgBean> CREATOR = new Parcelable.Creator<MsgBean>() {
        @Override
        public MsgBean createFromParcel(Parcel source) {
            return new MsgBean(source);
        }

        @Override
        public MsgBean[] newArray(int size) {
            return new MsgBean[size];
        }
    };

    @Override
    public String toString() {
        return "MsgBean{" +
                "did='" + did + '\'' +
                ", msgId='" + msgId + '\'' +
                ", lastId='" + lastId + '\'' +
                ", from='" + from + '\'' +
                ", chatType=" + chatType +
                ", cType=" + cType +
                ", body='" + body + '\'' +
                ", cTime='" + cTime + '\'' +
                ", bussType='" + bussType + '\'' +
                ", time='" + time + '\'' +
                ", cMsgId='" + cMsgId + '\'' +
                ", msgStatus=" + msgStatus +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", groupId='" + groupId + '\'' +
                ", icon='" + icon + '\'' +
                ", groupName='" + groupName + '\'' +
                ", memCt=" + memCt +
                ", isRead=" + isRead +
                ", isDel=" + isDel +
                ", cstStatus=" + cstStatus +
                ", uiAudioPlaying=" + uiAudioPlaying +
                ", isNewBelowFlag=" + isNewBelowFlag +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Identity is msgId alone, so two beans with different content but the same msgId are
        // equal, and two beans with null msgId are equal too.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MsgBean msgBean = (MsgBean) o;

        return msgId != null ? msgId.equals(msgBean.msgId) : msgBean.msgId == null;
    }

    /**
     * A null argument gives false. Otherwise it is true only when this cTime is strictly greater,
     * with null cTime read as "0".
     */
    public boolean isNewer(MsgBean msgBean) {
        if (null == msgBean) {
            return false;
        }
        return Long.valueOf(getCTime()) > Long.valueOf(msgBean.getCTime());
    }

    @Override
    public int hashCode() {
        // Hashes msgId only, matching equals, so beans can be used as keys or set members by
        // message id.
        return msgId != null ? msgId.hashCode() : 0;
    }
}

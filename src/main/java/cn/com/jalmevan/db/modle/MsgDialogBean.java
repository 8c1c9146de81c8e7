/*
 * Holds one entry of the conversation list. Gson fills it through the SerializedName keys, the
 * constructors and Parcel methods copy it, and user or group beans later add its name, icon and
 * settings. Most Integer getters turn null into a default: 0, or 1 for orgType. The predicate
 * methods classify the entry by comparing chatType and cType with constants from ImMsgTypes. The
 * did string is split on underscores: isDevel and isOrder test its first part, isSQ and isBrand
 * its second, and for a four-part id the third and fourth parts are the two user ids, which
 * getSigleDid writes in sorted order.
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

public class MsgDialogBean implements ImMsgTypes, Parcelable {
    /**
     * Rebuilds beans through the Parcel constructor, which must read values in the same order that
     * writeToParcel writes them.
     */
    public final static Parcelable.Creator<MsgDialogBean> CREATOR = new Parcelable.Creator<MsgDialogBean>() {
        @Override
        public MsgDialogBean createFromParcel(Parcel source) {
            return new MsgDialogBean(source);
        }

        @Override
        public MsgDialogBean[] newArray(int size) {
            return new MsgDialogBean[size];
        }
    };
    final static int TYPE_COMM = 1;
    final static int TYPE_CLASS = 2;
    final static int TYPE_ACADEMY = 3;
    final static int TYPE_GRADE = 4;
    final static int TYPE_SCHOOL = 5;
    final static int TYPE_ASSOATION = 6;
    final static int TYPE_ACTIVITY = 7;
    private String did;
    @SerializedName("msg_id")
    private String msgId;
    private String lastId;
    @SerializedName("chat_type")
    private Integer chatType;
    private String name;
    private String content;
    @SerializedName("mem_ct")
    private Integer memCt;
    private String icon;
    @SerializedName("c_time")
    private String cTime;
    @SerializedName("new_ct")   //new消息数量
    private Integer newCt;
    @SerializedName("buss_type")
    private String bussType;
    private Integer cType;   //通用消息，及 c_type=0 特有

    @Override
    public String toString() {
        return "MsgDialogBean{" +
                "did='" + did + '\'' +
                ", msgId='" + msgId + '\'' +
                ", lastId='" + lastId + '\'' +
                ", chatType=" + chatType +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", memCt=" + memCt +
                ", icon='" + icon + '\'' +
                ", cTime='" + cTime + '\'' +
                ", newCt=" + newCt +
                ", bussType='" + bussType + '\'' +
                ", msgStatus=" + msgStatus +
                ", msgChanged=" + msgChanged +
                ", orgType=" + orgType +
                ", isVoidDisturb=" + isVoidDisturb +
                ", extralFlag=" + extralFlag +
                ", isDel=" + isDel +
                '}';
    }

    public Integer getcType() {
        return cType;
    }

    /**
     * Stores 0 for null, so getcType returns null only when this setter was never called, as after
     * Gson or Parcel loading of a missing value.
     */
    public void setcType(Integer cType) {
        if (cType == null) {
            this.cType = 0;
        } else {
            this.cType = cType;
        }
    }

    /**
     * Single and group chats notify only for the cType values listed here, and a null cType gives
     * false. The chat types MSG_SYS through MSG_ROBOT in the second test notify whatever cType
     * holds. Every other chat type gives false.
     */
    public boolean isSupportNotiFy() {
        if (chatType == MSG_SIGLE || chatType == MSG_GROUP) {
            if (cType != null && (cType == MSG_CHAT_TYPE_TXT || cType == MSG_CHAT_LOCAATION || cType == MSG_CHAT_SHARED || cType == MSG_CHAT_TYPE_IMG || cType == MSG_CHAT_TYPE_EMOJI
                    || cType == MSG_CHAT_TYPE_AUDIO || cType == MSG_CHAT_GIFT_SEND )) {
                return true;
            }
            return false;
        } else if (chatType == MSG_SYS || chatType == MSG_BBS || chatType == MSG_ACCOUT || chatType == MSG_ORDER_NOTICE
                || chatType == MSG_DELIVER_REQ || chatType == MSG_GF_TG || chatType == MSG_ROBOT) {
            return true;
        }
        return false;

    }

    /**
     * Pin flag: isTop treats only the value 1 as pinned, and getTop reports null as 0.
     */
    private Integer onTop;

    public Integer getTop() {
        return onTop == null ? 0 : onTop;
    }

    public void setTop(Integer isTop) {
        this.onTop = isTop;
    }


    private Integer msgStatus;//消息状态

    private Integer posStatus;

    private Integer msgChanged;

    @SerializedName("org_type")
    private Integer orgType;

    /**
     * Kept as a number: isVoidDisuturb treats only 1 as on, and null reads as 0 through
     * getIsVoidDisturb.
     */
    private Integer isVoidDisturb;
    private Integer extralFlag;//附加标志位
    private Boolean isDel;


    public String getDid() {
        return did;
    }

    public Boolean getDel() {
        return isDel;
    }

    public void setDel(Boolean del) {
        isDel = del;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    /**
     * Returns 0 when chatType is unset, so the predicates that call this compare 0 against the
     * type constants.
     */
    public int getChatType() {
        return chatType == null ? 0 : chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never returns null: unset content comes back as an empty string, unlike getNotifyContent,
     * which returns the raw field.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getMemCt() {
        return memCt == null ? 0 : memCt;
    }

    public void setMemCt(Integer memCt) {
        this.memCt = memCt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCTime() {
        return cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    /**
     * Writes 0 into newCt the first time it is read as null, so reading changes the stored field.
     */
    public Integer getNewCt() {
        if (newCt == null) {
            newCt = 0;
        }
        return newCt;
    }

    public Integer getIsVoidDisturb() {
        return isVoidDisturb == null ? 0 : isVoidDisturb;
    }

    public boolean isVoidDisuturb() {
        return getIsVoidDisturb() == 1;
    }

    public void setIsVoidDisturb(Integer isVoidDisturb) {
        this.isVoidDisturb = isVoidDisturb;
    }

    public void setNewCt(Integer newCt) {
        this.newCt = newCt;
    }

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public Integer getMsgStatus() {
        return msgStatus == null ? 0 : msgStatus;
    }

    /**
     * Unlike the other numeric getters, a null orgType reads as 1, not 0.
     */
    public Integer getOrgType() {
        return orgType == null ? 1 : orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public void setMsgStatus(Integer msgStatus) {
        this.msgStatus = msgStatus;
    }

    public Integer getMsgChanged() {
        return msgChanged;
    }

    public void setMsgChanged(Integer msgChanged) {
        this.msgChanged = msgChanged;
    }

    /**
     * Parses both cTime strings as longs and is true only when this one is strictly later: 1700
     * against 1600 gives true, and 1600 against 1600 gives false. A null other gives true, and a
     * time on either side that does not parse is logged and also gives true.
     */
    public boolean isNewer(MsgDialogBean other) {
        if (other != null) {
            try {
                long ctimeO = Long.valueOf(other.getCTime());
                return Long.valueOf(cTime) > ctimeO ? true : false;
            } catch (Exception e) {
                LogUtils.e("im_newer", e);
            }
        }
        return true;
    }


    /**
     * Same comparison against a raw time string, but with the opposite fallback: a null or empty
     * argument, or a value that fails to parse, gives false.
     */
    public boolean isNewer(String ctime) {
        boolean isnewer = false;
        if (!TextUtils.isEmpty(ctime)) {
            try {
                return Long.valueOf(cTime) > Long.valueOf(ctime) ? true : false;
            } catch (Exception e) {
                return false;
            }

        }
        return isnewer;
    }

    public Integer getExtralFlag() {
        return extralFlag == null ? 0 : extralFlag;
    }

    public void setExtralFlag(Integer extralFlag) {
        this.extralFlag = extralFlag;
    }

    public boolean isChatMsg() {
        return getChatType() == MSG_GROUP || getChatType() == MSG_SIGLE;
    }

    public boolean isShowRedNum() {
        return getChatType() == MSG_GROUP || getChatType() == MSG_SIGLE || getChatType() == MSG_BBS
                || getChatType() == MSG_ROBOT;
    }

    /**
     * True when orgType is any of 2, 3, 4, 5 or 6, and false for other values.
     */
    public boolean isSpecialGroup() {
        return orgType == 2 || orgType == 4 || orgType == 3 || orgType == 5 || orgType == 6;
    }

    public boolean isGroup() {
        return getChatType() == MSG_GROUP;
    }

    public boolean isBBS() {
        return getChatType() == MSG_BBS;
    }

    public boolean isSYS() {
        return getChatType() == MSG_SYS;
    }

    public boolean isSingle() {
        return getChatType() == MSG_SIGLE;
    }

    /**
     * Single and group chats count as mine when the user is logged in and lastId equals
     * Constant.userId. Every other chat type gives false.
     */
    public boolean isMine() {
        if (getChatType() == MSG_SIGLE) {
            return Constant.isLogin && Constant.userId.equals(lastId);
        } else if (getChatType() == MSG_GROUP) {
            return Constant.isLogin && Constant.userId.equals(lastId);
        }
        return false;
    }

    /**
     * For a single chat, splits did on underscores and, when there are exactly four parts, returns
     * whichever of the third and fourth is not the current user's id. For example, "1_2_a_b" with
     * userId "a" gives "b", and with userId "b" gives "a". Other chat types and other part counts
     * give null.
     */
    public String getToUserId() {
        if (getChatType() == MSG_SIGLE) {
            String[] splits = did.split("_");
            if (splits != null && splits.length == 4) {
                if (!Constant.userId.equals(splits[2])) {
                    return splits[2];
                } else {
                    return splits[3];
                }
            }
        }
        return null;
    }

    /**
     * Sorts newest first by numeric cTime. Lists of one or fewer are left in their current order.
     */
    public static void sort(List<MsgDialogBean> msgDialogBeen) {
        if (msgDialogBeen != null && msgDialogBeen.size() > 1) {
            Collections.sort(msgDialogBeen, new Comparator<MsgDialogBean>() {
                @Override
                public int compare(MsgDialogBean lhs, MsgDialogBean rhs) {
                    int ret = 0;
                    try {
                        if (Long.valueOf(lhs.getCTime()) > Long.valueOf(rhs.getCTime())) {
                            ret = -1;
                        } else if (!lhs.getCTime().equals(rhs.getCTime())) {
                            ret = 1;
                        }
                    } catch (Exception e) {
                        LogUtils.e("e" + e);
                    }
                    return ret;
                }
            });
        }
    }

    /**
     * Same four-part split as the instance method, but for any did and with no chat type check. A
     * null or empty did gives null.
     */
    public static String getToUserId(String did) {
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        String[] splits = did.split("_");
        if (splits != null && splits.length == 4) {
            if (!Constant.userId.equals(splits[2])) {
                return splits[2];
            } else {
                return splits[3];
            }
        }
        return null;

    }


    /**
     * Uses the hash of did, so one dialog always maps to the same notification id. Without a did,
     * the hash of the current millisecond string is used instead.
     */
    public int getNotificationId() {
        if (!TextUtils.isEmpty(did)) {
            return did.hashCode();
        }
        return (System.currentTimeMillis() + "").hashCode();
    }

    /**
     * A single chat with a name is shown as "name:content". Other cases return the content field
     * as stored, which may be null.
     */
    public String getNotifyContent() {

        if (isSingle() && !TextUtils.isEmpty(name)) {
            return name + ":" + content;
        }
        return content;
    }

    /**
     * A null or empty cTime gives 0. Any other value is parsed as a long, and a non-numeric string
     * throws NumberFormatException.
     */
    public long getMsgTime() {
        return TextUtils.isEmpty(cTime) ? 0 : Long.valueOf(cTime);
    }

    /**
     * For a single chat, copies the user's avatar and name. For a group chat, only records the
     * user's id as lastId. A null user or any other chat type leaves the bean unchanged.
     */
    public void setUserBean(BaseUserBean userBean) {
        if (userBean != null && getChatType() == MSG_SIGLE) {
            icon = userBean.getAvatar();
            name = userBean.getName();
        } else if (userBean != null && getChatType() == MSG_GROUP) {
            lastId = userBean.getUserId();
        }
    }


    /**
     * fill groupBean info to dialog
     */
    public void setGroupBean(GroupBean groupBean) {
        // Only group chats take these values. The pin and do-not-disturb flags are replaced only
        // when the group carries a user config; otherwise the earlier values stay.
        if (groupBean != null && getChatType() == MSG_GROUP) {
            icon = groupBean.getIcon();
            name = groupBean.getName();
            memCt = groupBean.getMemCt();
            orgType = groupBean.getOrg_type();
            DialogUserConfigBean configBean = groupBean.getUserConfigBean();
            if (configBean != null) {
                setTop(configBean.getTopped());
                setIsVoidDisturb(configBean.getNoDisturb());
            }
        }
    }

    /**
     * A null status reads as 0 through getMsgStatus, so an entry with no status counts as sent.
     */
    public boolean isSendSuccss() {
        return getMsgStatus() == 0;
    }


    /**
     * Takes every persisted value except the pin flag and cType, which stay null until set.
     */
    public MsgDialogBean(String did, String msgId, String lastId, int chatType, String name, String content, Integer memCt, String icon, String cTime, Integer newCt, String bussType, Integer msgStatus, Integer msgChanged, Integer extralFlag, Integer orgType, Integer isVoidDisturb, Boolean isDel) {
        this.did = did;
        this.msgId = msgId;
        this.lastId = lastId;
        this.chatType = chatType;
        this.name = name;
        this.content = content;
        this.memCt = memCt;
        this.icon = icon;
        this.cTime = cTime;
        this.newCt = newCt;
        this.bussType = bussType;
        this.msgStatus = msgStatus;
        this.msgChanged = msgChanged;
        this.extralFlag = extralFlag;
        this.orgType = orgType;
        this.isVoidDisturb = isVoidDisturb;
        this.isDel = isDel;
    }

    /**
     * Same assignments as the constructor above, plus the pin flag in onTop.
     */
    public MsgDialogBean(String did, String msgId, String lastId, int chatType, String name, String content, Integer memCt, String icon, String cTime, Integer newCt, String bussType, Integer msgStatus, Integer msgChanged, Integer extralFlag, Integer orgType, Integer isVoidDisturb, Boolean isDel, Integer top) {
        this.did = did;
        this.msgId = msgId;
        this.lastId = lastId;
        this.chatType = chatType;
        this.name = name;
        this.content = content;
        this.memCt = memCt;
        this.icon = icon;
        this.cTime = cTime;
        this.newCt = newCt;
        this.bussType = bussType;
        this.msgStatus = msgStatus;
        this.msgChanged = msgChanged;
        this.extralFlag = extralFlag;
        this.orgType = orgType;
        this.isVoidDisturb = isVoidDisturb;
        this.isDel = isDel;
        this.onTop = top;
    }


    public MsgDialogBean() {
    }


    public MsgDialogBean(String did) {
        this.did = did;
    }


    /**
     * Copies field by field. chatType and onTop are read through their getters, so a null in the
     * source becomes 0 in the copy.
     */
    public MsgDialogBean(MsgDialogBean bean) {
        this.did = bean.did;
        this.msgId = bean.msgId;
        this.lastId = bean.lastId;
        this.chatType = bean.getChatType();
        this.name = bean.name;
        this.content = bean.content;
        this.memCt = bean.memCt;
        this.icon = bean.icon;
        this.cTime = bean.cTime;
        this.newCt = bean.newCt;
        this.bussType = bean.bussType;
        this.msgStatus = bean.msgStatus;
        this.msgChanged = bean.msgChanged;
        this.extralFlag = bean.extralFlag;
        this.orgType = bean.orgType;
        this.isVoidDisturb = bean.isVoidDisturb;
        this.isDel = bean.isDel;
        this.onTop = bean.getTop();
    }

    /**
     * Bare entry for a known dialog id: chatType is 0, isDel is false, and the other fields stay
     * null.
     */
    public MsgDialogBean(String did, String bussType, String name) {
        this.did = did;
        this.did = did;

        this.name = name;
        this.chatType = 0;
        this.bussType = bussType;
        this.isDel = false;
    }

    /**
     * Pairs the current user with the given user under chat type 0 and business type "104".
     * Because getSigleDid orders the two ids, either side gets the same did, and the entry is
     * named after the given user.
     */
    public static MsgDialogBean getSQSigleDialog(BaseUserBean useBean) {
        String did = getSigleDid(Constant.userId, useBean.getUserId(),
                0, "104");

        return new MsgDialogBean(did, "104", useBean.getName());
    }


    public boolean isAlyBuyBuss() {
        return getChatType() == MSG_ACCOUT || getChatType() == MSG_ORDER_NOTICE ||
                getChatType() == MSG_DELIVER_REQ || getChatType() == MSG_GF_TG;
    }

    public boolean isTop() {
        return onTop != null && onTop == 1;
    }

    /**
     * A single chat is referenced by the other user's id and a group chat by its did. Other types
     * give null.
     */
    public String getRefId() {
        if (getChatType() == MSG_SIGLE) {
            return getToUserId();
        } else if (getChatType() == MSG_GROUP) {
            return did;
        }
        return null;
    }


    /**
     * Tests the second underscore-separated part of did against "104". A did without an underscore
     * has only one part and gives false.
     */
    public static boolean isSQ(String did) {
        if (TextUtils.isEmpty(did)) {
            return false;
        }
        String[] splits = did.split("_");
        if (splits != null && splits.length > 1) {
            return "104".equals(splits[1]);
        } else {
            return false;
        }
    }

    /**
     * Same test as isSQ, matching "106" in the second part.
     */
    public static boolean isBrand(String did) {
        if (TextUtils.isEmpty(did)) {
            return false;
        }
        String[] splits = did.split("_");
        if (splits != null && splits.length > 1) {
            return "106".equals(splits[1]);
        } else {
            return false;
        }
    }


    /**
     * Compares the first underscore-separated part with "41": "41_3" matches, while "141_3" does
     * not.
     */
    public static boolean isDevel(String did) {
        if (TextUtils.isEmpty(did)) {
            return false;
        }
        String[] splits = did.split("_");
        if (splits != null && splits.length >= 1) {
            return String.valueOf(41).equals(splits[0]);
        } else {
            return false;
        }
    }

    /**
     * Same first-part test as isDevel, matching "40".
     */
    public static boolean isOrder(String did) {
        if (TextUtils.isEmpty(did)) {
            return false;
        }
        String[] splits = did.split("_");
        if (splits != null && splits.length >= 1) {
            return String.valueOf(40).equals(splits[0]);
        } else {
            return false;
        }
    }

    // builds "chatType_bussType_smallerId_largerId" so both sides get the same dialog id
    private static String getSigleDid(String id1, String id2, int to, String socretype) {
        String ret = null;
        // Ids that differ only in letter case compare as equal and take the else branch, so ("a",
        // "B") and ("B", "a") both give "…_a_B".
        if (id1.compareToIgnoreCase(id2) < 0) {
            ret = to + "_" + socretype + "_" + id1 + "_" + id2;
        } else {
            ret = to + "_" + socretype + "_" + id2 + "_" + id1;
        }
        return ret;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Boxed values go through
     * readValue, so nulls written by writeValue come back as null.
     */
    protected MsgDialogBean(Parcel in) {
        did = in.readString();
        msgId = in.readString();
        lastId = in.readString();
        chatType = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        content = in.readString();
        memCt = (Integer) in.readValue(Integer.class.getClassLoader());
        icon = in.readString();
        cTime = in.readString();
        newCt = (Integer) in.readValue(Integer.class.getClassLoader());
        bussType = in.readString();
        msgStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        msgChanged = (Integer) in.readValue(Integer.class.getClassLoader());
        orgType = (Integer) in.readValue(Integer.class.getClassLoader());
        isVoidDisturb = (Integer) in.readValue(Integer.class.getClassLoader());
        extralFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        isDel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings use writeString, and boxed numbers and the Boolean use writeValue, which keeps
     * nulls. A new field must take the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.did);
        dest.writeString(this.msgId);
        dest.writeString(this.lastId);
        dest.writeValue(this.chatType);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeValue(this.memCt);
        dest.writeString(this.icon);
        dest.writeString(this.cTime);
        dest.writeValue(this.newCt);
        dest.writeString(this.bussType);
        dest.writeValue(this.msgStatus);
        dest.writeValue(this.msgChanged);
        dest.writeValue(this.orgType);
        dest.writeValue(this.isVoidDisturb);
        dest.writeValue(this.extralFlag);
        dest.writeValue(this.isDel);
        dest.writeValue(this.cType);
    }
}

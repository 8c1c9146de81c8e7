/*
 * Holds one dialog's group record, filled by Gson from server JSON and stored by GroupBeanManager
 * through its DAO. The annotations map the server's JSON keys onto the fields. Members exist in
 * two forms: memberList comes from the JSON "members" array, and memberslist is a JSON string of
 * the same ids that getUids parses back. getMemberList, setMemberList and getUids reset memCt to
 * the count they see. getMsgDialog turns the bean and its optional user config into a
 * MsgDialogBean.
 */
package cn.com.jalmevan.db.modle;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GroupBean implements ImMsgTypes {
    @SerializedName("did")
    private String groupId;
    private String desc;
    private String icon;
    private String name;
    @SerializedName("admin")
    private String creator;
    @SerializedName("mem_ct")
    private Integer memCt;
    private Integer max;

    private Integer org_type;

    /**
     * JSON array of member ids kept as a plain string, which getUids parses back. It has no
     * SerializedName, so Gson maps it only from a key spelled the same way.
     */
    private String memberslist;
    @SerializedName("buss_type")
    private String bussType;
    @SerializedName("members")
    private List<String> memberList;
    @SerializedName("chat_type")
    private int chatType;
    @SerializedName("user_config")
    private DialogUserConfigBean userConfigBean;

    public GroupBean() {

    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public DialogUserConfigBean getUserConfigBean() {
        return userConfigBean;
    }

    public void setUserConfigBean(DialogUserConfigBean userConfigBean) {
        this.userConfigBean = userConfigBean;
    }

    public GroupBean(String groupId) {
        this.groupId = groupId;
    }


    public GroupBean(String groupId, String desc, String icon, String name, String creator, Integer memCt, Integer max, Integer org_type, String memberslist) {
        this.groupId = groupId;
        this.desc = desc;
        this.icon = icon;
        this.name = name;
        this.creator = creator;
        this.memCt = memCt;
        this.max = max;
        this.org_type = org_type;
        this.memberslist = memberslist;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreator() {
        return creator == null ? "" : creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Integer getMemCt() {
        return memCt;
    }

    public void setMemCt(Integer memCt) {
        this.memCt = memCt;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getOrg_type() {
        return org_type == null ? 1 : org_type;
    }

    public String getMemberslist() {
        return memberslist;
    }

    public boolean isGroupChat() {
        return chatType == MSG_GROUP;
    }

    public boolean isSigleChat() {
        return chatType == MSG_SIGLE;
    }

    public List<String> getMemberList() {
        if (memberList != null) {
            memCt = memberList.size();
        }
        return memberList;
    }

    public void setOrg_type(Integer org_type) {
        this.org_type = org_type;
    }

    public void setMemberslist(String memberslist) {
        this.memberslist = memberslist;
    }

    /**
     * Prefers the serialized memberslist. With none, it returns just the creator (or an empty
     * list) and leaves memCt unchanged. Otherwise Gson parses the string, e.g. a JSON array of two
     * ids gives a two-item list and memCt 2. Malformed JSON makes Gson throw, and nothing here
     * catches it.
     */
    public List<String> getUids() {
        List<String> uids = new ArrayList<>();
        if (TextUtils.isEmpty(memberslist)) {
            if (!TextUtils.isEmpty(creator)) {
                uids.add(creator);
            }
            return uids;
        } else {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> temp = new Gson().fromJson(memberslist, listType);
            if (temp != null && !temp.isEmpty()) {
                uids.addAll(temp);
            }
        }
        memCt = uids.size();
        return uids;
    }

    //更新成员列表
    public void updateMember(String uid, boolean isAddMember) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        if (isAddMember) {
            if (!memberList.contains(uid)) {
                memberList.add(uid);
            }
        } else {
            if (memberList.contains(uid)) {
                memberList.remove(uid);
            }
        }
    }

    /**
     * Copies into this bean's own list, so later edits to the argument don't show here. A null
     * argument is ignored and the current list is kept.
     */
    public void setMemberList(List<String> memberList) {
        if (memberList != null) {
            if (this.memberList == null) {
                this.memberList = new ArrayList<>();
            }
            this.memberList.clear();
            this.memberList.addAll(memberList);
            memCt = this.memberList.size();
        }

    }

    /**
     * True when groupId splits on "_" into exactly four parts, e.g. "a_b_c_d". "a_b_c" gives three
     * parts and false, and so does "a_b_c_", because String.split drops trailing empty strings.
     */
    public boolean isSigle() {
        if (!TextUtils.isEmpty(groupId)) {
            return groupId.split("_").length == 4;
        }
        return false;
    }


    public int getChatType() {
        return chatType;
    }


    /**
     * The timestamp is the current time as a decimal string. noDisturb and topped fall back to 0
     * when there is no user config.
     */
    public MsgDialogBean getMsgDialog() {
        long time = System.currentTimeMillis();
        int noDisturb = 0;
        int topped = 0;
        if (userConfigBean != null) {
            noDisturb = userConfigBean.getNoDisturb();
            topped = userConfigBean.getTopped();
        }
        return new MsgDialogBean(groupId, null, time + "", chatType, name, "", memCt, icon, "0", 0, bussType, 1, 0, 0, org_type, noDisturb, false, topped);
    }
}

/*
 * Holds one channel as mapped by Gson from JSON and carries it between Android components as a
 * Parcelable. Some getters derive their result: the new-post count falls back to the last count,
 * and the follow label follows followFlag. Type-specific details live in the string map context.
 * The school and club getters read that map only when the type matches and return an empty string
 * otherwise. The parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package cn.com.jalmevan.community.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class ChannelInfoBean implements Parcelable {
    //频道类型：1 普通频道 2 隐藏频道
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HIDEEN = 2;
    public static final int TYPE_VIDEO = 3;
    /**
     * TYPE_SCHOOL and TYPE_CLUB are the only types this class checks; they decide which context
     * getters return data.
     */
    public static final int TYPE_SCHOOL = 4;// 学校信息类型
    public static final int TYPE_CLUB = 5;// 社团类型
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("name")
    private String name;
    /**
     * 频道总帖子数
     */
    @SerializedName("publish_ct")
    private int publishCt;
    @SerializedName("new_publishc_ct")
    private int newPublishcCt;//今日新增
    /**
     * 频道关注数
     */
    @SerializedName("follow_ct")
    private int followCt;
    /**
     * 1：普通频道 2：隐藏频道
     */
    @SerializedName("type")
    private int type;
    @SerializedName("follow_flag")
    private int followFlag;//0:未关注 1:已关注
    @SerializedName("desc")
    private String desc;
    /**
     * 频道截至上次刷新失效时间帖子总数
     */
    @SerializedName("last_publishc_ct")
    private int lastPublishcCt;

    /**
     * getTag reads only the first entry.
     */
    private List<String> tags;//频道类型
    /**
     * School channels read org_id from this map. Club channels read entity_id, org_id,
     * entity_name, active_score, org_member_ct and club_type.
     */
    private HashMap<String, String> context;//频道 context字段

    public String getTag() {
        // A null or empty tag list yields an empty string instead of null.
        if (tags != null && tags.size() > 0)
            return tags.get(0);
        else
            return "";
    }

    public ChannelInfoBean() {

    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishCt(int publishCt) {
        this.publishCt = publishCt;
    }

    public void setNewPublishcCt(int newPublishcCt) {
        this.newPublishcCt = newPublishcCt;
    }

    public void setFollowCt(int followCt) {
        this.followCt = followCt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getPublishCt() {
        return publishCt;
    }

    public int getNewPublishcCt() {
        // A zero count falls back to lastPublishcCt: new=0 with last=12 returns 12, while new=3
        // returns 3 whatever last is.
        return newPublishcCt == 0 ? lastPublishcCt : newPublishcCt;
    }

    public int getFollowCt() {
        return followCt;
    }

    public int getType() {
        return type;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public String getDesc() {
        return desc;
    }

    public int getLastPublishcCt() {
        return lastPublishcCt;
    }

    public void setLastPublishcCt(int lastPublishcCt) {
        this.lastPublishcCt = lastPublishcCt;
    }

    public boolean isCstFollow() {
        // Follow state comes from followFlag alone. 1 means followed, and any other value,
        // including the default 0, means not followed.
        return followFlag == 1;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getCstTip() {
        return isCstFollow() ? "已关注" : "+关注";
    }

    public HashMap<String, String> getContext() {
        return context;
    }

    public void setContext(HashMap<String, String> context) {
        this.context = context;
    }

    public String getSchoolId() {
        // A non-school channel gets an empty string even if context holds org_id.
        if (type != TYPE_SCHOOL)
            return "";
        if (context != null) {
            // HashMap.get returns null for a missing key, so a school channel without org_id
            // yields null, not an empty string.
            return context.get("org_id");
        }
        return "";
    }

    // 获取 校园社团频道 的 校园id
    public String getClubSchoolId() {
        // Each club getter below follows the same pattern: an empty string for non-club types or a
        // null map, otherwise the raw map value, which is null when the key is missing.
        if (type != TYPE_CLUB)
            return "";
        if (context != null) {
            return context.get("entity_id");
        }
        return "";
    }

    // 获取 社团频道 的 orgId
    public String getClubOrgId() {
        if (type != TYPE_CLUB)
            return "";
        if (context != null) {
            return context.get("org_id");
        }
        return "";
    }

    // 获取 社团频道 的 学校名称
    public String getClubSchoolName() {
        if (type != TYPE_CLUB)
            return "";
        if (context != null) {
            return context.get("entity_name");
        }
        return "";
    }

    // 获取 社团频道 的 活跃值
    public String getClubActiveScore() {
        if (type != TYPE_CLUB)
            return "";
        if (context != null) {
            return context.get("active_score");
        }
        return "";
    }

    // 获取 社团频道 的 成员数量
    public String getClubMemberCount() {
        if (type != TYPE_CLUB)
            return "";
        if (context != null) {
            return context.get("org_member_ct");
        }
        return "";
    }

    // 获取 社团频道 的 社团类型
    public String getClubType() {
        if (type != TYPE_CLUB)
            return "";
        if (context != null) {
            return context.get("club_type");
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. The Parcel constructor must read the same types
        // in the same sequence, so a new field has to be added at matching spots in both.
        dest.writeString(this.channelId);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeInt(this.publishCt);
        dest.writeInt(this.newPublishcCt);
        dest.writeInt(this.followCt);
        dest.writeInt(this.type);
        dest.writeInt(this.followFlag);
        dest.writeString(this.desc);
        dest.writeInt(this.lastPublishcCt);
        dest.writeStringList(this.tags);
        // The map goes through Java serialization, so its keys and values must stay serializable;
        // String is.
        dest.writeSerializable(this.context);
        // cstFollow is stored as one byte, 1 for true and 0 for false. It is a separate field from
        // followFlag, which is what isCstFollow reads.
        dest.writeByte(this.cstFollow ? (byte) 1 : (byte) 0);
    }

    protected ChannelInfoBean(Parcel in) {
        this.channelId = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.publishCt = in.readInt();
        this.newPublishcCt = in.readInt();
        this.followCt = in.readInt();
        this.type = in.readInt();
        this.followFlag = in.readInt();
        this.desc = in.readString();
        this.lastPublishcCt = in.readInt();
        // Gives back null when a null tag list was written.
        this.tags = in.createStringArrayList();
        // Unchecked cast back to a map; a null map that was written reads back as null.
        this.context = (HashMap) in.readSerializable();
        this.cstFollow = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<ChannelInfoBean> CREATOR = new Creator<ChannelInfoBean>() {
        @Override
        public ChannelInfoBean createFromParcel(Parcel source) {
            return new ChannelInfoBean(source);
        }

        @Override
        public ChannelInfoBean[] newArray(int size) {
            return new ChannelInfoBean[size];
        }
    };

    private boolean cstFollow;
}

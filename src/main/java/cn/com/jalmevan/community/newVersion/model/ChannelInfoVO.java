/*
 * Carries channel display data between Android components as a Parcelable. Unlike ChannelInfoBean,
 * it has no SerializedName keys, it stores the publish count as a String, and it adds
 * forwardLabel. writeToParcel and the Parcel constructor handle the same eleven values in the same
 * order, so any field added to one must be added to the other in the same position.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChannelInfoVO  implements Parcelable{

    /**
     * Boxed so it can be null; writeValue records the value's type along with it, so null stays
     * distinct from every number.
     */
    private Long channelId;
    private String avatar;
    private String name;

    private List<String> tags;

    /**
     * A String here rather than an int, written with writeString, so it may be null or hold any
     * text.
     */
    private String publishCt;

    private int lastPublishCt;

    private int followCt;

    private int type;

    private int followFlag;

    private String desc;

    private String forwardLabel;

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getPublishCt() {
        return publishCt;
    }

    public void setPublishCt(String publishCt) {
        this.publishCt = publishCt;
    }

    public int getLastPublishCt() {
        return lastPublishCt;
    }

    public void setLastPublishCt(int lastPublishCt) {
        this.lastPublishCt = lastPublishCt;
    }

    public int getFollowCt() {
        return followCt;
    }

    public void setFollowCt(int followCt) {
        this.followCt = followCt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getForwardLabel() {
        return forwardLabel;
    }

    public void setForwardLabel(String forwardLabel) {
        this.forwardLabel = forwardLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order of writes defines the parcel layout; the constructor below reads the values
        // back in exactly this order.
        dest.writeValue(this.channelId);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeStringList(this.tags);
        dest.writeString(this.publishCt);
        dest.writeInt(this.lastPublishCt);
        dest.writeInt(this.followCt);
        dest.writeInt(this.type);
        dest.writeInt(this.followFlag);
        dest.writeString(this.desc);
        dest.writeString(this.forwardLabel);
    }

    public ChannelInfoVO() {
    }

    protected ChannelInfoVO(Parcel in) {
        // readValue returns whatever was written, either null or a Long; the class loader lets it
        // resolve Long, and casting to Long keeps null as null without unboxing.
        this.channelId = (Long) in.readValue(Long.class.getClassLoader());
        this.avatar = in.readString();
        this.name = in.readString();
        this.tags = in.createStringArrayList();
        this.publishCt = in.readString();
        this.lastPublishCt = in.readInt();
        this.followCt = in.readInt();
        this.type = in.readInt();
        this.followFlag = in.readInt();
        this.desc = in.readString();
        this.forwardLabel = in.readString();
    }

    public static final Creator<ChannelInfoVO> CREATOR = new Creator<ChannelInfoVO>() {
        @Override
        public ChannelInfoVO createFromParcel(Parcel source) {
            return new ChannelInfoVO(source);
        }

        @Override
        public ChannelInfoVO[] newArray(int size) {
            return new ChannelInfoVO[size];
        }
    };
}

/*
 * Holds one channel, read from JSON by Gson through the SerializedName keys and passed between
 * Android components as a Parcelable. Most getters return raw fields, but a few derive values: the
 * new publish count falls back to the last one, text falls back from content to desc, and school
 * or club details are read from the context map only when type equals the matching constant.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * calls that constructor, including for the nested related channels.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.usercenter.model.user.UserBean3;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class ChannelInfoBean implements Parcelable{
    /**
     * channel_id : 0
     * avatar :
     * name :
     * publish_ct : 0
     * follow_ct : 0
     * type : 0
     * follow_flag : 0
     * desc :
     */

    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("name")
    private String name;
    @SerializedName("publish_ct")
    private int publishCt;

    /**
     * Read from the key new_publishc_ct; getNewPublishcCt returns lastPublishcCt instead whenever
     * this is 0.
     */
    @SerializedName("new_publishc_ct")
    private int newPublishcCt;

    @SerializedName("follow_ct")
    private int followCt;
    @SerializedName("type")
    private int type;
    @SerializedName("follow_flag")
    private int followFlag;
    @SerializedName("desc")
    private String desc;

    @SerializedName("last_publishc_ct")
    private int lastPublishcCt;
    /**
     * Has no SerializedName, so Gson matches it to a key named tags by field name; getTag exposes
     * only its first element.
     */
    private  List<String> tags;
    @SerializedName("fans")
    private List<UserBean3> fans;
    @SerializedName("related_channels")
    private List<ChannelInfoBean> relatedChannels;

    /**
     * Extra key/value data read by type-specific getters: org_id for school channels, and
     * entity_id, org_id, entity_name, active_score, org_member_ct and club_type for club channels.
     */
    private  HashMap<String,String> context;

    /**
     * When non-empty, getContentOrDesc returns this in place of desc.
     */
    private String content;


    /**
     * id and viewType have no SerializedName; the three-argument constructor fills them, and both
     * are also parcelled.
     */
    private String id;
    private int viewType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTag() {
        // Handles both null and empty lists by returning "" rather than failing; with tags
        // ["a","b"] the result is "a".
        if (tags != null && tags.size() > 0) {

            return tags.get(0);
        }

        return "";
    }

    public ChannelInfoBean() {
    }

    /**
     * Sets only id, name and viewType; every other field keeps its default of null, 0 or false.
     */
    public ChannelInfoBean(String id,String  name, int viewType) {
        this.name = name;
        this.viewType = viewType;
        this.id = id;
    }

    /**
     * Compared against type: getSchoolId checks TYPE_SCHOOL (4), and the club getters check
     * TYPE_CLUB (5).
     */
    public static final int TYPE_NORMAL=1;
    public static final int TYPE_HIDEEN=2;
    public static final int TYPE_VIDEO=3;
    public static final int TYPE_SCHOOL=4;
    public static final int TYPE_CLUB=5;
    public static final int TYPE_SCHOOL_REGISTER=6;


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

        // Zero is taken as no new count: new 0 and last 7 gives 7, while new 3 and last 7 gives 3,
        // so 0 comes back only when both are 0.
        if(newPublishcCt==0){
            return  lastPublishcCt;
        }
        return newPublishcCt;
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

    public List<UserBean3> getFans() {
        return fans;
    }

    public void setFans(List<UserBean3> fans) {
        this.fans = fans;
    }

    public List<ChannelInfoBean> getRelatedChannels() {
        return relatedChannels;
    }

    public void setRelatedChannels(List<ChannelInfoBean> relatedChannels) {
        this.relatedChannels = relatedChannels;
    }

    public String getDesc() {
        return desc;
    }

    public String getContentOrDesc() {
        // TextUtils.isEmpty treats null and "" alike, so desc is returned in both cases, even when
        // desc is itself null.
        return TextUtils.isEmpty(content)?desc:content;
    }

    public int getLastPublishcCt() {
        return lastPublishcCt;
    }

    public void setLastPublishcCt(int lastPublishcCt) {
        this.lastPublishcCt = lastPublishcCt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 已关注
     */
    public boolean isCstFollow() {
        // Reads followFlag, not the cstFollow field; only the value 1 counts as followed, so 0, 2
        // or any other value is not followed.
        return this.followFlag==1;
    }

    /**
     * 标签
     */
    public List<String>  getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getCstTip(){

        // Returns the followed label when isCstFollow is true and the follow label otherwise.
        return isCstFollow()?"已关注":"关注";
    }

    public HashMap<String, String> getContext() {
        return context;
    }

    public void setContext(HashMap<String, String> context) {
        this.context = context;
    }

    public String getSchoolId(){

        // Both conditions must hold, otherwise "" is returned; if the key is missing, HashMap.get
        // returns null, so callers can get null as well as "".
        if(type==TYPE_SCHOOL && context!=null){

            return context.get("org_id");
        }
        return  "";
    }

    public String getClubSchoolId(){

        // Follows the same rule as getSchoolId, but applies to TYPE_CLUB and reads entity_id.
        if(type==TYPE_CLUB && context!=null){

            return context.get("entity_id");
        }
        return  "";
    }


    public String getClubOrgId(){

        if(type==TYPE_CLUB && context!=null){

            return context.get("org_id");
        }
        return  "";
    }


    public String getClubSchoolName(){

        if(type==TYPE_CLUB && context!=null){

            return context.get("entity_name");
        }
        return  "";
    }

    /**
     * 当日活跃度
     */
    public String getClubActiveScore(){

        // Returns the raw string from the map; no number is parsed here.
        if(type==TYPE_CLUB && context!=null){

            return context.get("active_score");
        }
        return  "";
    }

    /**
     * 成员数
     */
    public String getClubMemberCount(){

        if(type==TYPE_CLUB && context!=null){

            return context.get("org_member_ct");
        }
        return  "";
    }

    public String getClubType(){

      if(type==TYPE_CLUB && context!=null){

            return context.get("club_type");
        }
        return  "";
    }





    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout; each write must match the read in the
        // same position in the Parcel constructor. There are 18 values in all, and cstFollow comes
        // last as a byte.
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
        dest.writeTypedList(this.fans);
        dest.writeTypedList(this.relatedChannels);
        // Writes the whole map as a Serializable; readSerializable returns Object, which is why
        // the constructor casts the result back to HashMap.
        dest.writeSerializable(this.context);
        dest.writeString(this.content);
        dest.writeInt(this.viewType);
        dest.writeString(this.id);
        dest.writeByte(this.cstFollow ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values in the exact order writeToParcel writes them; changing only one side shifts
     * every field after the change.
     */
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
        this.tags = in.createStringArrayList();
        this.fans = in.createTypedArrayList(UserBean3.CREATOR);
        // Each related channel is rebuilt recursively through this class's own CREATOR.
        this.relatedChannels = in.createTypedArrayList(ChannelInfoBean.CREATOR);
        this.context = (HashMap<String, String>) in.readSerializable();
        this.content = in.readString();
        this.viewType = in.readInt();
        this.id = in.readString();
        // Any nonzero byte gives true, matching the 1 or 0 written in writeToParcel.
        this.cstFollow = in.readByte() != 0;
    }

    /**
     * Has no getter or setter here; its value is restored from the last byte written by
     * writeToParcel.
     */
    private boolean cstFollow;//关注状态

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of them.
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
}

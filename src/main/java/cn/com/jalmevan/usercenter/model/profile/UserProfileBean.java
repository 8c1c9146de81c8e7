/*
 * Gathers what a user profile page shows: two user objects, follow, post, album and visitor
 * counters, recent visitors, a relation code, a featured post, privacy flags, a background image
 * address, personalization data and a like count. Gson fills it from JSON through the
 * SerializedName keys, while userBean, user, visitors and relation use their own field names as
 * keys. isSecret and getGenderResId derive display values from auth and the user's gender. The
 * object moves between Android components as a Parcelable, and writeToParcel, the Parcel
 * constructor and readFromParcel must all handle the fields in one shared order.
 */
package cn.com.jalmevan.usercenter.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileBean implements Parcelable {
    /**
     * Kept separate from user: both are written and read as nested Parcelables, each with its own
     * class loader.
     */
    private UserBean userBean;
    private UserBean3 user;
    @SerializedName("follow_ct")
    private int followCt;
    @SerializedName("followby_ct")
    private int followbyCt;
    @SerializedName("talk_ct")
    private int talkCt;
    @SerializedName("post_ct")
    private int postCt;
    @SerializedName("album_ct")
    private int albumCt;
    @SerializedName("feed_ct")
    private int feedCt;
    @SerializedName("show_ct")
    private int showCt;
    @SerializedName("visitor_ct")
    private int visitorCt;
    @SerializedName("visitor_total_ct")
    private long visitorTotalCt;
    private List<UserBean3> visitors;
    private int relation;
    @SerializedName("talk")
    private PostInfoBean talk;
    /**
     * 私密资料标识位 0私密 1公开
     */
    @SerializedName("auth")
    private int auth = 1;
    /**
     * 频道是否公开标识位 0不公开 1公开
     */
    @SerializedName("blog_per")
    private int blogPer;
    /**
     * 背景图地址
     */
    @SerializedName("bg_image")
    private String bgUrl;
    /**
     * 个性化装扮
     */
    @SerializedName("personality")
    private PersonalityInfoBean personality;
    /**
     * 点赞数
     */
    @SerializedName("up_ct")
    private int upCt;

    /**
     * Sets only the user; the counters stay 0, the other references stay null and auth keeps its
     * default of 1.
     */
    public UserProfileBean(UserBean3 user) {
        this.user = user;
    }

    public PersonalityInfoBean getPersonality() {
        return personality;
    }

    public void setPersonality(PersonalityInfoBean personality) {
        this.personality = personality;
    }

    /**
     * True only when auth is exactly 0. Because auth starts at 1 and Gson uses the no-argument
     * constructor, JSON without an auth key leaves the profile counted as public.
     */
    public boolean isSecret() {
        return auth == 0;
    }

    /**
     * Returns a boxed Integer so it can signal "no icon": gender 0 gives the female drawable, 1
     * the male one. A null user or any other gender value gives null, which callers must check
     * before using the result as a resource id.
     */
    public Integer getGenderResId() {
        if (user != null) {
            int gender = user.getGender();
            if (gender == 0) {
                return R.drawable.uc_female;
            } else if (1 == gender) {
                return R.drawable.uc_male;
            }

        }
        return null;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * Returns this, unlike the other setters, so the call can be chained right after construction.
     */
    public UserProfileBean setUserBean(UserBean userBean) {
        this.userBean = userBean;
        return this;
    }

    public UserBean3 getUser() {
        return user;
    }

    public void setUser(UserBean3 user) {
        this.user = user;
    }

    public int getFollowCt() {
        return followCt;
    }

    public void setFollowCt(int followCt) {
        this.followCt = followCt;
    }

    public int getFollowbyCt() {
        return followbyCt;
    }

    public void setFollowbyCt(int followbyCt) {
        this.followbyCt = followbyCt;
    }

    public int getTalkCt() {
        return talkCt;
    }

    public void setTalkCt(int talkCt) {
        this.talkCt = talkCt;
    }

    public int getPostCt() {
        return postCt;
    }

    public void setPostCt(int postCt) {
        this.postCt = postCt;
    }

    public int getAlbumCt() {
        return albumCt;
    }

    public void setAlbumCt(int albumCt) {
        this.albumCt = albumCt;
    }

    public int getFeedCt() {
        return feedCt;
    }

    public void setFeedCt(int feedCt) {
        this.feedCt = feedCt;
    }

    public int getShowCt() {
        return showCt;
    }

    public void setShowCt(int showCt) {
        this.showCt = showCt;
    }

    public int getVisitorCt() {
        return visitorCt;
    }

    public void setVisitorCt(int visitorCt) {
        this.visitorCt = visitorCt;
    }

    public long getVisitorTotalCt() {
        return visitorTotalCt;
    }

    public void setVisitorTotalCt(long visitorTotalCt) {
        this.visitorTotalCt = visitorTotalCt;
    }

    public List<UserBean3> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<UserBean3> visitors) {
        this.visitors = visitors;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public PostInfoBean getTalk() {
        return talk;
    }

    public void setTalk(PostInfoBean talk) {
        this.talk = talk;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getBlogPer() {
        return blogPer;
    }

    public void setBlogPer(int blogPer) {
        this.blogPer = blogPer;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public int getUpCt() {
        return upCt;
    }

    public void setUpCt(int upCt) {
        this.upCt = upCt;
    }

    public UserProfileBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nested objects with writeParcelable, which also records a null reference, so
        // absent users, talk or personality survive the round trip as null.
        dest.writeParcelable(this.userBean, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.followCt);
        dest.writeInt(this.followbyCt);
        dest.writeInt(this.talkCt);
        dest.writeInt(this.postCt);
        dest.writeInt(this.albumCt);
        dest.writeInt(this.feedCt);
        dest.writeInt(this.showCt);
        dest.writeInt(this.visitorCt);
        dest.writeLong(this.visitorTotalCt);
        // Pairs with createTypedArrayList using UserBean3.CREATOR on the read side; the element
        // type must stay UserBean3 on both ends.
        dest.writeTypedList(this.visitors);
        dest.writeInt(this.relation);
        dest.writeParcelable(this.talk, flags);
        dest.writeInt(this.auth);
        dest.writeInt(this.blogPer);
        dest.writeString(this.bgUrl);
        dest.writeParcelable(this.personality, flags);
        dest.writeInt(this.upCt);
    }

    /**
     * Refills an existing instance, overwriting every field, with the same sequence the Parcel
     * constructor uses. Any field added to writeToParcel must be added here and in the constructor
     * at the same position.
     */
    public void readFromParcel(Parcel source) {
        this.userBean = source.readParcelable(UserBean.class.getClassLoader());
        this.user = source.readParcelable(UserBean3.class.getClassLoader());
        this.followCt = source.readInt();
        this.followbyCt = source.readInt();
        this.talkCt = source.readInt();
        this.postCt = source.readInt();
        this.albumCt = source.readInt();
        this.feedCt = source.readInt();
        this.showCt = source.readInt();
        this.visitorCt = source.readInt();
        this.visitorTotalCt = source.readLong();
        this.visitors = source.createTypedArrayList(UserBean3.CREATOR);
        this.relation = source.readInt();
        this.talk = source.readParcelable(PostInfoBean.class.getClassLoader());
        this.auth = source.readInt();
        this.blogPer = source.readInt();
        this.bgUrl = source.readString();
        this.personality = source.readParcelable(PersonalityInfoBean.class.getClassLoader());
        this.upCt = source.readInt();
    }

    /**
     * Used by CREATOR; it mirrors readFromParcel field for field.
     */
    protected UserProfileBean(Parcel in) {
        this.userBean = in.readParcelable(UserBean.class.getClassLoader());
        this.user = in.readParcelable(UserBean3.class.getClassLoader());
        this.followCt = in.readInt();
        this.followbyCt = in.readInt();
        this.talkCt = in.readInt();
        this.postCt = in.readInt();
        this.albumCt = in.readInt();
        this.feedCt = in.readInt();
        this.showCt = in.readInt();
        this.visitorCt = in.readInt();
        this.visitorTotalCt = in.readLong();
        this.visitors = in.createTypedArrayList(UserBean3.CREATOR);
        this.relation = in.readInt();
        this.talk = in.readParcelable(PostInfoBean.class.getClassLoader());
        this.auth = in.readInt();
        this.blogPer = in.readInt();
        this.bgUrl = in.readString();
        this.personality = in.readParcelable(PersonalityInfoBean.class.getClassLoader());
        this.upCt = in.readInt();
    }

    /**
     * Android uses this to rebuild single profiles and to allocate arrays of them when
     * unparcelling.
     */
    public static final Creator<UserProfileBean> CREATOR = new Creator<UserProfileBean>() {
        @Override
        public UserProfileBean createFromParcel(Parcel source) {
            return new UserProfileBean(source);
        }

        @Override
        public UserProfileBean[] newArray(int size) {
            return new UserProfileBean[size];
        }
    };
}

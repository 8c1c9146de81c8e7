/*
 * Models one comment on a feed item, parsed by Gson from the keys named in @SerializedName and
 * passed between Android components as a Parcelable. Every scalar is boxed, so a key missing from
 * the JSON stays null. Parcel writing uses writeValue so those nulls survive, and both the Parcel
 * constructor and readFromParcel read the same eight fields in the same order. A few helpers
 * format the like count and the posting time for display.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils;

import com.google.gson.annotations.SerializedName;

public class FeedCommentBean implements Parcelable {
    @SerializedName("commentId")
    private Long commentId;
    @SerializedName("user")
    private FeedUserBean user;
    @SerializedName("toUser")
    private FeedUserBean toUser;
    @SerializedName("upCt")
    private Integer upCt;
    @SerializedName("upFlag")
    private Integer upFlag;
    @SerializedName("content")
    private String content;
    //发表时间，单位：毫秒
    @SerializedName("createTime")
    private Long createTime;
    /**
     * feedId has no getter or setter here, but it is still written to and read from the parcel.
     */
    @SerializedName("feedId")
    private Long feedId;

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public FeedUserBean getUser() {
        return user;
    }

    public void setUser(FeedUserBean user) {
        this.user = user;
    }

    public FeedUserBean getToUser() {
        return toUser;
    }

    public void setToUser(FeedUserBean toUser) {
        this.toUser = toUser;
    }

    public Integer getUpCt() {
        return upCt;
    }

    public void setUpCt(Integer upCt) {
        this.upCt = upCt;
    }

    /**
     * Unlike getUpCt, a missing flag is reported as 0 instead of null.
     */
    public Integer getUpFlag() {
        return upFlag == null ? 0 : upFlag;
    }

    public void setUpFlag(Integer upFlag) {
        this.upFlag = upFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns an empty string for null. Otherwise values below 100000 print as digits, and from
     * 100000 up they print as whole ten-thousands with 万, e.g. 250000 becomes 25万.
     */
    public String showNumFormat(Integer num) {
        if (num == null) {
            return "";
        }
        if (num < 100000) {
            return String.valueOf(num);
        } else {
            return (num / 10000) + "万";
        }
    }

    /**
     * A null createTime gives an empty string instead of being passed to UcTimeUtils.
     */
    public String showTimeFormat() {
        if (createTime == null) {
            return "";
        }
        return UcTimeUtils.getShowDate(createTime, true) + "  " + UcTimeUtils.getShowTime(createTime);
    }

    /**
     * Same layout through the 2022 formatters; this method passes createTime on without a null
     * check.
     */
    public String showTimeFormat2022() {
        return UcTimeUtils.getShowDate2022(createTime, true) + "  " + UcTimeUtils.getShowTime2022(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed field goes through writeValue so that nulls survive the round trip; the order
        // here is the one both readers expect.
        dest.writeValue(this.commentId);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.toUser, flags);
        dest.writeValue(this.upCt);
        dest.writeValue(this.upFlag);
        dest.writeString(this.content);
        dest.writeValue(this.createTime);
        dest.writeValue(this.feedId);
    }

    /**
     * Refills an existing instance in the same order writeToParcel used; subclasses call it before
     * reading their own trailing data.
     */
    public void readFromParcel(Parcel source) {
        this.commentId = (Long) source.readValue(Long.class.getClassLoader());
        this.user = source.readParcelable(FeedUserBean.class.getClassLoader());
        this.toUser = source.readParcelable(FeedUserBean.class.getClassLoader());
        this.upCt = (Integer) source.readValue(Integer.class.getClassLoader());
        this.upFlag = (Integer) source.readValue(Integer.class.getClassLoader());
        this.content = source.readString();
        this.createTime = (Long) source.readValue(Long.class.getClassLoader());
        this.feedId = (Long) source.readValue(Long.class.getClassLoader());
    }

    public FeedCommentBean() {
    }

    /**
     * Does the same reads as readFromParcel for a new instance, so both must change whenever
     * writeToParcel does.
     */
    protected FeedCommentBean(Parcel in) {
        this.commentId = (Long) in.readValue(Long.class.getClassLoader());
        this.user = in.readParcelable(FeedUserBean.class.getClassLoader());
        this.toUser = in.readParcelable(FeedUserBean.class.getClassLoader());
        this.upCt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.upFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.content = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.feedId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<FeedCommentBean> CREATOR = new Creator<FeedCommentBean>() {
        @Override
        public FeedCommentBean createFromParcel(Parcel source) {
            return new FeedCommentBean(source);
        }

        @Override
        public FeedCommentBean[] newArray(int size) {
            return new FeedCommentBean[size];
        }
    };
}

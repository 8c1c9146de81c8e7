/*
 * Holds one feed entry that Gson builds from JSON: type codes, a comment, post, vote or activity
 * bean, a comment list, a user list under ups, a display time and a deletion flag. In jump, the
 * feed type code decides which nested bean handles the tap, trying vote, then activity, then post.
 * The bean also round-trips through a Parcel, where writeToParcel and the Parcel constructor must
 * keep one shared field order.
 */
package cn.com.jalmevan.community.model.merge;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserFeedBean implements Parcelable {

    /**
     * Feed type codes compared with feedType; inside this class only 106, 201 and 301 are checked,
     * by isLongDiary and jump.
     */
    public static final int FEED_TYPE_101 = 101;
    public static final int FEED_TYPE_102 = 102;
    public static final int FEED_TYPE_103 = 103;
    public static final int FEED_TYPE_105 = 105;
    public static final int FEED_TYPE_106 = 106;
    public static final int FEED_TYPE_201 = 201;
    public static final int FEED_TYPE_301 = 301;
    /**
     * Action type codes for actionType; ACTION_TYPE_10086 holds the negative value -10086.
     */
    public static final int ACTION_TYPE_0 = 0;
    public static final int ACTION_TYPE_10086 = -10086;
    public static final int ACTION_TYPE_101 = 101;
    public static final int ACTION_TYPE_102 = 102;
    public static final int ACTION_TYPE_201 = 201;
    public static final int ACTION_TYPE_202 = 202;
    public static final int ACTION_TYPE_301 = 301;
    public static final int ACTION_TYPE_401 = 401;


    @SerializedName("feed_type")
    private int feedType;//内容类型
    @SerializedName("action_type")
    private int actionType;//动作类型
    @SerializedName("comment")
    private CommentInfoBean comment;
    @SerializedName("content")
    private String content;
    @SerializedName("post")
    private PostInfoBean post;
    @SerializedName("vote")
    private VoteInfoBean vote;
    @SerializedName("activity")
    private ActivityInfoBean activity;
    @SerializedName("comments")
    private List<CommentInfoBean> comments;
    @SerializedName("ups")
    private List<UserBean3> ups;
    @SerializedName("display_time")
    private long displayTime;
    @SerializedName("feed_id")
    private String feedId;
    /**
     * Raw deletion flag from is_del; isDel() reports deleted only for the value 1, so 0 or any
     * other number reads as not deleted.
     */
    @SerializedName("is_del")
    private int isDel;
    @SerializedName("ref_id")
    private String refId;

    public String getRefId() {
        return refId;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public UserFeedBean setRefId(String refId) {
        this.refId = refId;
        return this;
    }

    public boolean isLongDiary() {
        return feedType == FEED_TYPE_106;
    }

    public boolean isDel() {
        return isDel == 1;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public CommentInfoBean getComment() {
        return comment;
    }

    public void setComment(CommentInfoBean comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PostInfoBean getPost() {
        return post;
    }

    public void setPost(PostInfoBean post) {
        this.post = post;
    }

    public VoteInfoBean getVote() {
        return vote;
    }

    public void setVote(VoteInfoBean vote) {
        this.vote = vote;
    }

    public ActivityInfoBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityInfoBean activity) {
        this.activity = activity;
    }

    public List<CommentInfoBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentInfoBean> comments) {
        this.comments = comments;
    }

    public List<UserBean3> getUps() {
        return ups;
    }

    public void setUps(List<UserBean3> ups) {
        this.ups = ups;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }


    /**
     * Hands the tap to the nested bean's own jump method. A vote or activity bean is used only
     * when feedType is 201 or 301 and that bean is non-null; otherwise control falls through to
     * post. For example, feedType 201 with a null vote but a set post opens the post path with
     * isCmt. If the chosen bean and post are both null, nothing happens.
     */
    public void jump(Activity context,boolean isCmt){
        if (FEED_TYPE_201 == feedType) {
            if (null != vote) {
                // The vote path always passes false and ignores isCmt.
                vote.jump(context,false);
                return;
            }
        }

        if (FEED_TYPE_301 == feedType) {
            if (null != activity) {
                activity.jump(context);
                return;
            }
        }

        if (null != post) {
            post.jump(context, isCmt);
        }
    }

    public UserFeedBean() {
    }

    /**
     * Fields are written feedId first, not in declaration order; the Parcel constructor reads in
     * exactly this sequence, and any mismatch would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feedId);
        dest.writeInt(this.feedType);
        dest.writeInt(this.actionType);
        dest.writeParcelable(this.comment, flags);
        dest.writeString(this.content);
        dest.writeParcelable(this.post, flags);
        dest.writeParcelable(this.vote, flags);
        dest.writeParcelable(this.activity, flags);
        // A null list is written as a marker, and createTypedArrayList on the reading side gives
        // null back.
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.ups);
        dest.writeLong(this.displayTime);
        dest.writeInt(this.isDel);
        dest.writeString(this.refId);
    }

    protected UserFeedBean(Parcel in) {
        this.feedId = in.readString();
        this.feedType = in.readInt();
        this.actionType = in.readInt();
        // Each nested bean is read with its own class's loader so Android can find its CREATOR.
        this.comment = in.readParcelable(CommentInfoBean.class.getClassLoader());
        this.content = in.readString();
        this.post = in.readParcelable(PostInfoBean.class.getClassLoader());
        this.vote = in.readParcelable(VoteInfoBean.class.getClassLoader());
        this.activity = in.readParcelable(ActivityInfoBean.class.getClassLoader());
        this.comments = in.createTypedArrayList(CommentInfoBean.CREATOR);
        this.ups = in.createTypedArrayList(UserBean3.CREATOR);
        this.displayTime = in.readLong();
        this.isDel = in.readInt();
        this.refId = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild a UserFeedBean from a Parcel via the protected
     * constructor.
     */
    public static final Creator<UserFeedBean> CREATOR = new Creator<UserFeedBean>() {
        @Override
        public UserFeedBean createFromParcel(Parcel source) {
            return new UserFeedBean(source);
        }

        @Override
        public UserFeedBean[] newArray(int size) {
            return new UserFeedBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

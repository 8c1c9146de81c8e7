/*
 * Represents one feed item, which carries a post, vote, activity or relation payload alongside
 * feed-level comments, likes (ups) and a string flag map (context). Several getters derive values
 * and store them back into fields. getFeedType maps deleted content and video posts to client
 * codes. getRefId builds and caches an id from the payload. getPost goes through getPostInfo,
 * which copies the feed-level like and comment lists into the post when it has none. The excellent
 * and top flags are read from context first, then from the activity or post. Updates to those
 * flags write both to context and to the payloads. Parceling writes the raw fields, so derived
 * values survive only if they were already stored.
 */
package cn.com.jalmevan.community.model.merge;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.RelationInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.vp.holder.IActivityBean;
import cn.com.jalmevan.community.vp.holder.IPostInfoBean;
import cn.com.jalmevan.community.vp.holder.IVoteInfo;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class FeedBean implements IPostInfoBean, IVoteInfo, IActivityBean, Parcelable {
    /**
     * Keys into the context map; the code here reads only KEY_EXCELLENT and KEY_TOP.
     */
    public static final String KEY_HIDDEN = "hidden";
    public static final String KEY_EXCELLENT = "excellent";
    public static final String KEY_SCHOOL_NAME = "school_name";
    public static final String KEY_TOP = "top";

    /**
     * Feed type codes. Codes from 1000 up are assigned in this class: by getFeedType (1000, 1001)
     * and by the two list-row constructors (1002, 1003).
     */
    public static final int TYPE_FEED_POST = 101;
    public static final int TYPE_FEED_LOG = 102;
    public static final int TYPE_FEED_PHOTO = 103;
    public static final int FEED_TYPE_106 = 106;

    public static final int TYPE_FEED_ACTIV = 301;
    /**
     * 投票 201
     */
    public static final int TYPE_FEED_VOTE = 201;
    public static final int TYPE_FEED_RELATION_POST = 501;

    public static final int TYPE_FEED_SAY = 105;

    public static final int TYPE_FEED_AD = 601;

    public static final int TYPE_FEED_DEL = 1000;
    public static final int TYPE_FEED_POST_VIDEO = 1001;
    public static final int TYPE_FEED_POST_TITLE = 1002;//看你精彩，都在这里--第一条
    public static final int TYPE_FEED_RELATION = 1003;


    @SerializedName("feed_id")
    private String feedId;
    private HashMap<String, String> context;
    private PostInfoBean post;
    private VoteInfoBean vote;
    private ActivityInfoBean activity;

    private RelationInfoBean relation;


    private UserBean3 user;

    /**
     * With false, feedType stays 0 and every payload stays null; with true, the item becomes the
     * header row TYPE_FEED_POST_TITLE.
     */
    public FeedBean(boolean title) {
        if (title) {
            setFeedType(TYPE_FEED_POST_TITLE);
        }
    }


    /**
     * Builds a relation row that holds only the list of liking users.
     */
    public FeedBean(List<UserBean3> ups) {
        this.ups = ups;
        setFeedType(TYPE_FEED_RELATION);
    }

    public boolean isCstDel() {
        // True if any attached post, vote or activity reports itself deleted; a relation payload
        // is never checked.
        if (post != null && post.isDel()) {
            return true;
        }
        if (vote != null && vote.isDel()) {
            return true;
        }
        if (activity != null && activity.isDel()) {
            return true;
        }
        return false;
    }

    /*** 精彩评论（热门评论）*/
    private List<CommentInfoBean> comments;
    /*** 点赞*/
    private List<UserBean3> ups;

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

    public HashMap<String, String> getContext() {
        return context;
    }

    public void setContext(HashMap<String, String> context) {
        this.context = context;
    }

    public PostInfoBean getPost() {
        // Goes through getPostInfo, so even a plain read can attach the feed-level lists to the
        // post.
        return getPostInfo();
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

    public UserBean3 getUser() {
        return user;
    }

    public void setUser(UserBean3 user) {
        this.user = user;
    }

    /**
     * 信息流类型，101 帖子，201投票，301活动
     */
    @SerializedName("feed_type")
    private int feedType;

    @SerializedName("ref_id")
    private String refId;
    /**
     * Stores the raw code; getFeedType may still report something else.
     */
    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @SerializedName("content")
    private String content;
    @SerializedName("display_time")
    private long displayTime;
    /*** 多张图片*/
    @SerializedName("images")
    private List<String> images;

    /**
     * A non-empty value makes isJubao true.
     */
    @SerializedName("regulation_id")
    private String regulationId;

    public String getRegulationId() {
        return regulationId;
    }

    public void setRegulationId(String regulationId) {
        this.regulationId = regulationId;
    }

    public RelationInfoBean getRelation() {
        return relation;
    }

    public void setRelation(RelationInfoBean relation) {
        this.relation = relation;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getFeedType() {
        // Deletion is checked first, so a deleted video post reports 1000. The value is also
        // written into feedType, so later calls and parceling keep it.
        if (isCstDel()) {
            feedType = TYPE_FEED_DEL;
            return TYPE_FEED_DEL;
        } else if (getPost() != null && getPost().isVideo()) {
            feedType = TYPE_FEED_POST_VIDEO;
            return TYPE_FEED_POST_VIDEO;
        } else if (getPost() != null && (feedType == 0 || feedType == TYPE_FEED_AD)) {
            return TYPE_FEED_POST;
        }
        return feedType;
    }

    public String getRefId() {
        // A stored non-empty refId wins. Otherwise the activity id is used before the post id; an
        // activity with id 42 gives "activity_42", which is then cached.
        if (!TextUtils.isEmpty(refId)) {
            return refId;
        }
        if (getActivity() != null) {
            refId = "activity_" + getActivity().getActivityId();
            return refId;
        } else if (getPost() != null) {
            refId = "post_" + getPost().getPostId();
        }
        // With neither an activity nor a post attached, the original null or empty refId is
        // returned unchanged.
        return refId;
    }

    public String getContent() {
        return content;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public PostInfoBean getPostInfo() {
        // Fills only lists the post does not have at all; a post that already holds an empty list
        // keeps it.
        if (post != null) {
            if (post.getUps() == null) {
                post.setUps(getUps());
            }
            if (post.getComments() == null) {
                post.setComments(getComments());
            }
        }
        return post;
    }

    @Override
    public void setPostInfo(PostInfoBean postInfo) {
        this.post = postInfo;
    }

    @Override
    public VoteInfoBean getVoteInfo() {
        return getVote();
    }

    @Override
    public ActivityInfoBean getActivityInfoBean() {
        // Expects an activity to be attached; getComments is called on the result without a null
        // check.
        ActivityInfoBean bean = getActivity();
        if (bean.getComments() == null) {
            bean.setComments(getComments());
        }
        return bean;
    }

    public boolean isJubao() {
        // An item counts as reported whenever regulationId is non-empty.
        return !TextUtils.isEmpty(regulationId);
    }

    public boolean isExcellent() {
        if (context != null) {
            // Only "1" in context short-circuits. Any other value, including "0", falls through to
            // the payload: context "0" with an excellent post still returns true.
            if ("1".equals(context.get(KEY_EXCELLENT))) {
                return true;
            }
        }
        // When both are present, the activity's flag decides and the post's flag is not consulted.
        if (getActivity() != null) {
            return getActivity().isExcellent();
        } else if (getPost() != null) {
            return getPost().isExcellent();
        }
        return false;
    }

    public boolean isTop() {
        if (context != null) {
            if ("1".equals(context.get(KEY_TOP))) {
                return true;
            }
        }
        if (getActivity() != null) {
            return getActivity().isTop();
        } else if (getPost() != null) {
            return getPost().isTop();
        }
        return false;
    }

    public void updateExcellent(int result) {
        // Writes the flag into context, creating the map if needed, and then pushes it to both the
        // activity and the post. The reads above, by contrast, prefer the activity.
        if (context == null) {
            context = new HashMap<>();
        }
        if (context != null) {
            context.put(KEY_EXCELLENT, String.valueOf(result));
        }
        if (getActivity() != null) {
            getActivity().updateExcellent(result);
        }
        if (getPost() != null) {
            getPost().updateExcellent(result);
        }
    }

    public void updateTop(int result) {
        // Same pattern as updateExcellent, applied to the top flag.
        if (context == null) {
            context = new HashMap<>();
        }
        if (context != null) {
            context.put(KEY_TOP, String.valueOf(result));
        }
        if (getActivity() != null) {
            getActivity().updateTop(result);
        }
        if (getPost() != null) {
            getPost().updateTop(result);
        }
    }

    /**
     * Prefers the activity, then the post; vote-only and relation items return null.
     */
    public IShare getShare() {
        if (getActivity() != null) {
            return getActivity();
        } else if (getPost() != null) {
            return getPost();
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor. comments and ups are typed lists, so they
        // must be read back with CommentInfoBean.CREATOR and UserBean3.CREATOR.
        dest.writeSerializable(this.context);
        dest.writeParcelable(this.post, flags);
        dest.writeParcelable(this.vote, flags);
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.relation, flags);
        dest.writeParcelable(this.user, flags);
        // Writes the raw field, not getFeedType(), so codes 1000 and 1001 are kept only if
        // getFeedType already stored them.
        dest.writeInt(this.feedType);
        dest.writeString(this.refId);
        dest.writeString(this.content);
        dest.writeLong(this.displayTime);
        dest.writeStringList(this.images);
        dest.writeString(this.regulationId);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.ups);
        dest.writeString(this.feedId);
    }

    protected FeedBean(Parcel in) {
        this.context = (HashMap<String, String>) in.readSerializable();
        this.post = in.readParcelable(PostInfoBean.class.getClassLoader());
        this.vote = in.readParcelable(VoteInfoBean.class.getClassLoader());
        this.activity = in.readParcelable(ActivityInfoBean.class.getClassLoader());
        this.relation = in.readParcelable(RelationInfoBean.class.getClassLoader());
        this.user = in.readParcelable(UserBean3.class.getClassLoader());
        this.feedType = in.readInt();
        this.refId = in.readString();
        this.content = in.readString();
        this.displayTime = in.readLong();
        // A null image list written by writeStringList comes back as null, not as an empty list.
        this.images = in.createStringArrayList();
        this.regulationId = in.readString();
        this.comments = in.createTypedArrayList(CommentInfoBean.CREATOR);
        this.ups = in.createTypedArrayList(UserBean3.CREATOR);
        this.feedId = in.readString();
    }

    public static final Parcelable.Creator<FeedBean> CREATOR = new Parcelable.Creator<FeedBean>() {
        @Override
        public FeedBean createFromParcel(Parcel source) {
            return new FeedBean(source);
        }

        @Override
        public FeedBean[] newArray(int size) {
            return new FeedBean[size];
        }
    };
}

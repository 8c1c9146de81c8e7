/*
 * Adapts a FeedBean to the IShare contract used by the share flow, copying the values sharing
 * needs once at construction. The stored sub-feed type drives the share methods: 1003 and 1007
 * each get their own share type string and link. Every other type falls back to the generic feed
 * detail link. Because the object is Parcelable, writeToParcel and the Parcel constructor must
 * handle the same eleven fields in the same order.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.plugin.push.share.ShareManager;

import java.util.List;

public class FeedShareData implements IShare {
    private List<String> images;
    private long id;
    private FeedUserBean user;
    private String content;
    private int shareCt;
    private String title;
    private int subFeedType;
    private String coverUrl;
    private String refId;
    private String channelId;
    private String label;

    public FeedShareData(FeedBean feedBean) {
        this.id = feedBean.getId();
        this.images = feedBean.getImages();
        this.user = feedBean.getUser();
        this.content = feedBean.getContent();
        this.shareCt = feedBean.getShareCt();
        // The title comes from the video bean's name only when the sub-feed type equals
        // FeedBean.SUB_FEED_TYPE_VIDEO and a video bean exists. Otherwise the feed's own title is
        // used.
        if (feedBean.getSubFeedType() ==FeedBean.SUB_FEED_TYPE_VIDEO&&feedBean.getFeedVideoBean()!=null)
            this.title = feedBean.getFeedVideoBean().getName();
        else
            this.title = feedBean.getTitle();
        this.subFeedType = feedBean.getSubFeedType();
        // Without a video bean, coverUrl stays null.
        if (feedBean.getFeedVideoBean() != null)
            this.coverUrl = feedBean.getFeedVideoBean().getCoverUrl();
        this.refId = feedBean.getHolderRefId();
        // channelId is filled only when both the channel info and its id exist; otherwise it stays
        // null. Without channel info, label is set to "".
        if (feedBean.getChannelInfo() != null && feedBean.getChannelInfo().getChannelId() != null)
            this.channelId = String.valueOf(feedBean.getChannelInfo().getChannelId());

        if (feedBean.getChannelInfo() != null)
            this.label = feedBean.getChannelInfo().getForwardLabel();
        else
            this.label = "";
    }


    @Override
    public boolean isMine() {
        // True only for a logged-in viewer whose Constant.userId matches the feed author's id. A
        // feed without a user is never counted as the viewer's own.
        return Constant.isLogin && user != null && TextUtils.equals(Constant.userId, user.getUserId());
    }

    @Override
    public String getContentLabel() {
        return label;
    }

    @Override
    public void jump(Activity activity, boolean isCmt) {

    }

    @Override
    public String getShareId() {
        return String.valueOf(id);
    }

    @Override
    public String getShareEvent() {
        return null;
    }

    @Override
    public String getShareImage(boolean talk) {
        // The talk flag does not affect the result. For sub-feed type 1003 the video cover is
        // returned even when it is null, with no fallback to images. For other types it returns
        // the first image, or null when the list is null or empty.
        if(subFeedType==1003)
            return coverUrl;
        if (images != null && !images.isEmpty())
            return images.get(0);
        else
            return null;
    }

    /**
     * Unlike the overload above, with no images this returns a fixed default picture link instead
     * of null.
     */
    @Override
    public String getShareImage() {
        if (images != null && !images.isEmpty()) {
            return images.get(0);
        } else {
            return "http://pic.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
        }
    }

    @Override
    public Parcelable getBeSharedUser() {
        return user;
    }

    @Override
    public String getShareContent() {
        return content == null ? "" : content;
    }

    @Override
    public String getShareNum() {
        return String.valueOf(shareCt);
    }

    @Override
    public String getShareOtherPlamContent() {
        // Builds the text 来自<author name>的新鲜事 for other platforms, or "" when the feed has no
        // user.
        return user != null ? ("来自" + user.getName() + "的新鲜事") : "";
    }

    @Override
    public String getShareOtherPlamId() {
        return String.valueOf(id);
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareType() {
        // 1007 is checked before 1003, and each gets its own code. Every other sub-feed type gets
        // "500059".
        if(subFeedType==1007)
        return "500064";

        if (subFeedType == 1003)
            return "500065";

        return "500059";
    }


    @Override
    public String getShareUrl() {
        // For 1003 the link is PGCDETAIL plus the holder ref id as post_id and the channel id. For
        // example, subFeedType 1007 with id 42 gives FEED_LOG_DETAIL_4 followed by feedId=42.
        if (subFeedType == 1003)
            return ShareManager.PGCDETAIL + "&post_id=" + refId + "&channel_id=" + channelId;

        if(subFeedType==1007)
            return ShareManager.FEED_LOG_DETAIL_4+"feedId=" + id;
        return ShareManager.FEED_DETAIL_4+"feedId=" + id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in FeedShareData(Parcel). A new field has to
        // be added to both at the same position.
        dest.writeLong(this.id);
        dest.writeStringList(this.images);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.content);
        dest.writeInt(this.shareCt);
        dest.writeString(this.title);
        dest.writeInt(this.subFeedType);
        dest.writeString(this.coverUrl);
        dest.writeString(this.refId);
        dest.writeString(this.channelId);
        dest.writeString(this.label);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. The user is read with
     * FeedUserBean's class loader so its Parcelable type can be resolved.
     */
    protected FeedShareData(Parcel in) {
        this.id = in.readLong();
        this.images = in.createStringArrayList();
        this.user = in.readParcelable(FeedUserBean.class.getClassLoader());
        this.content = in.readString();
        this.shareCt = in.readInt();
        this.title = in.readString();
        this.subFeedType = in.readInt();
        this.coverUrl = in.readString();
        this.refId = in.readString();
        this.channelId = in.readString();
        this.label = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. Android uses it to rebuild FeedShareData instances
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<FeedShareData> CREATOR = new Parcelable.Creator<FeedShareData>() {
        @Override
        public FeedShareData createFromParcel(Parcel source) {
            return new FeedShareData(source);
        }

        @Override
        public FeedShareData[] newArray(int size) {
            return new FeedShareData[size];
        }
    };
}

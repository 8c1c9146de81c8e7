/*
 * Holds one post from a feed, filled by Gson from server JSON or rebuilt from a Parcel, and adds
 * the display and share logic that feed and detail screens need. Several getters build styled text
 * lazily and cache it in the cst fields; updateTop, updateExcellent and setPostInfo clear those
 * caches so the next read rebuilds them. Clicks go through jump, jumBbsOrClub and clickable spans
 * to JumpUtils screens chosen by the post's type, videos and holder. For sharing, every IShare
 * getter first asks the forwarded rawFeed's share object and only falls back to this post's own
 * fields when there is none.
 */
package cn.com.jalmevan.community.model.bbs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.vp.holder.IPostInfoBean;
import cn.com.jalmevan.community.vp.holder.IVoteInfo;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.richeditor.edit.RichUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One object serves as the post, the vote (through VoteInfoBean) and the share source, so
 * getPostInfo and getVoteInfo both return this.
 */
public class PostInfoBean extends VoteInfoBean implements IPostInfoBean, IVoteInfo, IShare, Parcelable {

    //帖子类型
    private int type;
    //各类跳转
    @SerializedName("jump_type")
    private String jumpType;
    /**
     * Its presence is what isPost tests, and equals, hashCode, share ids and refId are all built
     * from it.
     */
    @SerializedName("post_id")
    private String postId;
    @SerializedName("feedId")
    private String feedId;
    //帖子内容
    @SerializedName("content")
    private String content;
    //帖子图片
    @SerializedName("images")
    List<String> images;
    //帖子地点
    @SerializedName("addr")
    private String addr;
    //帖子纬度
    @SerializedName("lat")
    private String lat;
    //帖子经度
    @SerializedName("lng")
    private String lng;
    //点赞数
    @SerializedName("up_ct")
    private int upCt;
    //收藏
    @SerializedName("collect_flag")
    private int collectFlag;

    /**
     * Loaded comments, which may be fewer than getCommentCt(); getCstCommentInfoBean shows at most
     * the last five of them.
     */
    private List<CommentInfoBean> comments;
    /**
     * Users who liked the post, newest first: updateCtnum inserts the current user at index 0.
     */
    private List<UserBean3> ups;
    /**
     * 视频信息
     */
    private List<VideoBean> videos;

    /**
     * Same test as isLongLog; both treat type 12 as the long form of a post.
     */
    public boolean isLongDiary() {
        return 12 == type;
    }

    public boolean isCollected() {
        return collectFlag == 1;
    }

    /**
     * Returns the first entry of videos, or null when the list is null or empty, and writes this
     * post's postId into that VideoBean on every call so the video always points back to its post.
     */
    public VideoBean getVideoBean() {
        VideoBean videoBean;
        if (videos == null || videos.size() <= 0) {
            videoBean = null;
        } else {
            videoBean = videos.get(0);
        }

        if (videoBean != null) {
            videoBean.setPostId(postId);
        }
        return videoBean;
    }

    /**
     * 浏览数
     */
    @SerializedName("view_ct")
    private String viewCt;

    @SerializedName("share_ct")
    private String shareCt;

    public List<VideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBean> videos) {
        this.videos = videos;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setUpCt(int upCt) {
        this.upCt = upCt;
    }


    public String getJumpType() {
        return jumpType;
    }

    public String getPostId() {
        return postId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public PostInfoBean getPostInfo() {
        return this;
    }

    @Override
    public VoteInfoBean getVoteInfo() {
        return this;
    }

    public String getContent() {
        return content;
    }

    public String getAddr() {
        return addr;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getUpCt() {
        return upCt;
    }


    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A count of "0" is hidden as an empty string so list items show no number.
     */
    public String getViewCt() {
        if (!"0".equals(viewCt)) {
            return "" + viewCt;
        } else {
            return "";
        }
    }

    /**
     * Falls back to 0 whenever NumberUtils.isInt rejects the text, for example null or "1.2k".
     */
    public int getViewCtNum() {
        if (NumberUtils.isInt(viewCt)) {
            return Integer.valueOf(viewCt);
        } else {
            return 0;
        }
    }


    /**
     * Detail screens never show zero views: "0" becomes "1", any other value is passed through as
     * text.
     */
    public String getViewCtDetail() {
        if ("0".equals(viewCt)) {
            return "1";
        } else {
            return "" + viewCt;
        }
    }

    public void setViewCt(String viewCt) {
        this.viewCt = viewCt;
    }

    public String getShareCt() {
        return "";
    }

    /**
     * Same parsing rule as getViewCtNum: text that is not an int counts as 0.
     */
    public int getShareCtNum() {
        if (NumberUtils.isInt(shareCt)) {
            return Integer.valueOf(shareCt);
        } else {
            return 0;
        }
    }

    public void setShareCt(String shareCt) {
        this.shareCt = shareCt;
    }

    /**
     * 关联内容
     */
    @SerializedName("raw_feed")
    private FeedBean rawFeed;

    public FeedBean getRawFeed() {
        return rawFeed;
    }

    public void setRawFeed(FeedBean rawFeed) {
        this.rawFeed = rawFeed;
    }

    @SerializedName("sync_user_feed")
    private int syncUserFeed;
    @SerializedName("sync_user_space")
    private int syncUserSpace;
    private String refId;

    /**
     * When content is set the id is rebuilt as "post_" plus postId, e.g. "post_123"; otherwise the
     * last stored value, possibly one read from a Parcel, is returned.
     */
    public String getRefId() {
        if (content != null) {
            refId = "post_" + getPostId();
        }
        return refId;
    }

    private String forwardContent;

    public String getForwardContent() {
        return forwardContent;
    }

    public void setForwardContent(String forwardContent) {
        this.forwardContent = forwardContent;
    }

    /**
     * Builds a sample post with fixed id, text, four image URLs, a place, the current time in
     * seconds, 100 likes, a sample user and holder.
     */
    public static PostInfoBean getTestBean() {
        PostInfoBean postInfoBean = new PostInfoBean();
        postInfoBean.setPostId("123");
        postInfoBean.setContent("测试帖子内容");
        List<String> images = new ArrayList<>();
        images.add("http://pica.nipic.com/2007-10-17/20071017111345564_2.jpg");
        images.add("http://pic6.nipic.com/20100327/3178009_000433848509_2.jpg");
        images.add("http://img5.imgtn.bdimg.com/it/u=2682982557,2493750816&fm=21&gp=0.jpg");
        images.add("http://pic6.nipic.com/20100327/3178009_000912731309_2.jpg");
        postInfoBean.setImages(images);
        postInfoBean.setAddr("发帖地点");
        postInfoBean.setDisplayTime(System.currentTimeMillis() / 1000);
        postInfoBean.setUpCt(100);
        postInfoBean.setUser(UserBean3.getTestBean());
        postInfoBean.setHolder(HolderInfoBean.get());
        return postInfoBean;
    }

    /**
     * Copies a vote into a post by writing it to JSON with the shared Gson and reading it back as
     * PostInfoBean, so only fields whose serialized names match carry over and the rest keep
     * defaults; null input yields an empty bean.
     */
    public static PostInfoBean convert(VoteInfoBean voteInfoBean) {
        if (voteInfoBean == null) {
            return new PostInfoBean();
        }
        String json = Constant.gson.toJson(voteInfoBean);
        return Constant.gson.fromJson(json, PostInfoBean.class);
    }

    public boolean isPost() {
        if (TextUtils.isEmpty(postId)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isVote() {
        if (TextUtils.isEmpty(getVoteId())) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isVideo() {
        if (videos != null && videos.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves the like count by one and keeps ups in step with the signed-in user: a like puts that
     * user at the front, an unlike removes them only if ups already holds an equal entry.
     */
    public void updateCtnum(boolean isPlus) {
        int upCt = this.upCt;
        if (isPlus) {
            upCt++;
        } else {
            upCt--;
        }
        this.upCt = upCt;

        UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();

        if (isPlus) {
            if (ups == null) {
                ups = new ArrayList<>();
            }
            ups.add(0, userBean3);
        } else {
            if (ups != null && ups.contains(userBean3)) {
                ups.remove(userBean3);
            }
        }
    }

    @Override
    public void updateTop(int isTopFlag) {
        super.updateTop(isTopFlag);
        // Clearing the cached text forces getCstContent to rebuild the colored tag prefix with the
        // new top flag.
        cstContent = null;
    }

    @Override
    public void updateExcellent(int isExcellentFlag) {
        super.updateExcellent(isExcellentFlag);
        // Same reason as updateTop: the excellent tag is part of the cached text.
        cstContent = null;
    }

    public boolean isCstChangeCt() {
        return cstChangeCt;
    }

    public void setCstChangeCt(boolean cstChangeCt) {
        this.cstChangeCt = cstChangeCt;
    }

    @Override
    public void setPostInfo(PostInfoBean postInfoBean) {
        if (postInfoBean != null) {
            // Dropping the cached comment block makes getCstCommentInfoBean rebuild it from the
            // new comments and ups below.
            cstCommentInfoBean = null;
            setCollectFlag(postInfoBean.getCollectFlag());

            setComments(postInfoBean.getComments());
            setUps(postInfoBean.getUps());
            setUpFlag(postInfoBean.getUpFlag());

            setUpCt(postInfoBean.getUpCt());
            setViewCt(postInfoBean.getViewCt());
            setCommentCt(postInfoBean.getCommentCt());
        }
    }

    public PostInfoBean() {
    }

    public boolean isLongLog() {
        return type == 12;
    }

    @Override
    public void jump(Activity activity, boolean openKeyBoard) {

        // A deleted post only shows a warning toast and opens nothing.
        if (isDel()) {
            AlyToast.showWarningToast("该内容已被删除");
        } else {

            // Type 15 items leave the post screens entirely and hand jumpType plus the JSON of
            // adJumpInfo to AppMsgJumpUtils.
            if (getType() == 15) {
                AppMsgJumpUtils.jumpTo(activity, jumpType, getJumpData(), null, false);
                return;
            }


            // Posts with at least one video open the video detail screen; long logs and all other
            // posts open the same post detail screen.
            if (PostInfoBean.this.isVideo()) {
                JumpUtils.toBbsPostVideoDetailFragment(activity,
                        PostInfoBean.this.postId, openKeyBoard);
            } else if (isLongLog()) {
                JumpUtils.toBbsPostDetailFragment(activity,
                        PostInfoBean.this.postId, openKeyBoard);
            } else {
                JumpUtils.toBbsPostDetailFragment(activity, PostInfoBean.this.postId,
                        openKeyBoard);
            }
        }

    }

    /**
     * Serializes the raw jump map with the shared Gson; with no map the result is an empty string,
     * not "null".
     */
    public String getJumpData() {
        if (adJumpInfo == null) {
            return "";
        }
        return Constant.gson.toJson(adJumpInfo);
    }

    /**
     * Equal only when the superclass fields match and both postIds are equal or both null, which
     * is what ups.contains and list lookups rely on.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof PostInfoBean)) return false;

        if (!super.equals(o)) return false;

        PostInfoBean that = (PostInfoBean) o;

        return postId != null ? postId.equals(that.postId) : that.postId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes postId into the superclass hash the same way equals compares it, so equal objects
        // hash alike.
        result = 31 * result + (postId != null ? postId.hashCode() : 0);
        return result;
    }

    /**
     * 一些额外的标志位
     * * 在拓展的功能上面，可以利用
     */
    private boolean isTitle;
    /**
     * Not written to the Parcel, so it comes back false after unparceling.
     */
    private boolean cstChangeCt;
    /**
     * Cache for getCstContent; null or empty means it has to be rebuilt.
     */
    private CharSequence cstContent;
    /**
     * Cache for getCstCommentInfoBean; null means rebuild on the next call.
     */
    private List<CommentInfoBean> cstCommentInfoBean;

    /**
     * Creates an item that only marks a title position; isTitle is the only field set.
     */
    public PostInfoBean(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * Because the cache test uses TextUtils.isEmpty, empty content is rebuilt on every call rather
     * than cached.
     */
    public CharSequence getCstContent() {
        if (!TextUtils.isEmpty(cstContent)) {
            return cstContent;
        }

        cstContent = content;
        int startIndex = 0;
        // Each tag is four characters, so startIndex counts how many leading characters to color.
        // The top tag is prepended last and so ends up first: with both flags and content "hi" the
        // text is "[置顶][精华]hi" and 0..8 turns red.
        if (isExcellent()) {
            cstContent = "[精华]" + cstContent;
            startIndex = (startIndex + 4);
        }
        if (isTop()) {
            cstContent = "[置顶]" + cstContent;
            startIndex = (startIndex + 4);
        }
        // With no tags the plain content is cached and returned without spans.
        if (startIndex == 0) {
            return cstContent;
        }
        SpannableString spannableString = new SpannableString(cstContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0,
                startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cstContent = spannableString;
        return cstContent;
    }

    public void setCstCommentInfoBean(List<CommentInfoBean> cstCommentInfoBean) {
        this.cstCommentInfoBean = cstCommentInfoBean;
    }

    /**
     * Builds and caches the block shown under a post: an optional likes line first, then comments.
     * With 8 loaded comments and a count of 8, items 3 to 7 are added plus a "全部8条评论" entry; with
     * 3 loaded but a count of 12, all 3 plus "全部12条评论"; with 3 of 3, just those.
     */
    public List<CommentInfoBean> getCstCommentInfoBean(Activity activity) {
        if (cstCommentInfoBean == null) {
            cstCommentInfoBean = new ArrayList<>();
            // The likes line is a CommentInfoBean of kind 1, while the "all comments" entry uses
            // kind 2, so the list mixes both kinds.
            CommentInfoBean commentInfoBean = handlerUserbean3(activity, this.ups, upCt);
            if (commentInfoBean != null) {
                cstCommentInfoBean.add(0, commentInfoBean);
            }

            // Nothing from comments is added when the server count is zero, even if the list has
            // entries.
            if (getCommentCt() > 0) {
                if (comments != null) {
                    if (comments.size() > 5) {
                        cstCommentInfoBean.addAll(comments.subList(comments.size() - 5, comments.size()));
                        CommentInfoBean bean = new CommentInfoBean("全部" + getCommentCt() + "条评论", 2);
                        cstCommentInfoBean.add(bean);
                    } else if (getCommentCt() > 5) {
                        cstCommentInfoBean.addAll(comments);
                        CommentInfoBean bean = new CommentInfoBean("全部" + getCommentCt() + "条评论", 2);
                        cstCommentInfoBean.add(bean);
                    } else {
                        cstCommentInfoBean.addAll(comments);
                    }
                }
            }
        }
        return cstCommentInfoBean;
    }


    /**
     * 点刷转化
     */
    private CommentInfoBean handlerUserbean3(final Activity activity, List<UserBean3> userBean3sReal,
                                             final int upCt) {
        //反转匹配
        if (userBean3sReal == null || userBean3sReal.size() == 0) {
            return null;
        }

        // Takes at most the first five likers and reverses them, so ups [A,B,C,D,E,F] becomes
        // [E,D,C,B,A].
        List<UserBean3> userBean3s = new ArrayList<>();
        for (int i = 0; i < userBean3sReal.size(); i++) {
            if (i == 5) {
                break;
            }
            userBean3s.add(0, userBean3sReal.get(i));
        }

        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        int index = 0;
        for (final UserBean3 userBean3 : userBean3s) {

            if (userBean3 != null) {
                if (isFirst) {
                    // The icon and its space go in once, before the first non-null name; index
                    // then marks where the first name's span starts.
                    stringBuilder.append(Emojicon.newString(0x2F002));
                    stringBuilder.append(" ");
                    index = stringBuilder.length();
                    isFirst = false;
                }
                stringBuilder.append(userBean3.getName());
                stringBuilder.append("、");
            }

        }

        // Turns the trailing "、" into a space. The span arithmetic below depends on this: each
        // entry is its name plus exactly one separator character. If every entry is null, nothing
        // was appended, so there is no line to build.
        if (isFirst) {
            return null;
        }
        // Each user's span covers the name plus the one character after it. With names "Al" and
        // "Bo", the text after the icon is "Al、Bo ", so the spans run index..index+3 and
        // index+3..index+6.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append(" ");
        List<UserBean3> tempUyserBean3s = new ArrayList<UserBean3>(userBean3s);
        // At five or more likes a summary such as "等7人已赞" is appended and given a span of its own
        // through a placeholder user that only has a name.
        if (upCt >= 5) {
            String sepecial = "等" + upCt + "人已赞";
            UserBean3 dopairUserBean3 = new UserBean3();
            dopairUserBean3.setName(sepecial);
            stringBuilder.append(sepecial);
            stringBuilder.append(" ");
            tempUyserBean3s.add(dopairUserBean3);
        }
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        for (final UserBean3 userBean3 : tempUyserBean3s) {
            if (userBean3 == null) {
                continue;
            }
            // A null name is counted as length zero, so its span covers just the separator.
            int indexThis = (userBean3.getName() != null ? userBean3.getName().length() + 1 : 1)
                    + index;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The placeholder summary has no user id, so clicking it opens the full like
                    // list for "post_" plus postId; real users open their profile.
                    if (TextUtils.isEmpty(userBean3.getUserId())) {
                        JumpUtils.toSupportListFragment(activity, "post_" + postId, upCt);
                    } else {
                        JumpUtils.toOtherUserCenterActivity111(activity, userBean3);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links use a fixed color resource and no underline, so the activity is needed
                    // when the span is drawn as well as when clicked.
                    ds.setColor(activity.getResources().getColor(R.color.color_3c6c9f));
                    ds.setUnderlineText(false);
                }
            }, index, indexThis, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = indexThis;
        }

        return new CommentInfoBean(spannableString, 1);
    }

    @Override
    public void jumBbsOrClub(Activity a) {
        HolderInfoBean holder = getHolder();
        if (holder != null) {
            if (holder.getType() == 5) {
                JumpUtils.toClubMainActivity(a, holder.getRefId(), holder.getOrgId());
            } else if (holder.getType() == 3) {
                JumpUtils.toBbsVideoChannelMainFragment(a, holder.getRefId());
            } else {
                if (holder.getRefId().equals(Constant.schoolChannelId)) {
                    JumpUtils.toChannelSchoolFragment(a, holder.getRefId());
                } else {
                    JumpUtils.toBbsChannelMainFragment(a, holder.getRefId());
                }
            }
        }
    }

    //==============================================转发-区分transpond字段===========================

    public IShare getFeedShare() {
        // Non-null only for forwarded items; each share getter below asks again and, when it gets
        // an object, returns that object's answer in place of this post's own.
        if (rawFeed != null) {
            return rawFeed.getShare();
        } else {
            return null;
        }
    }

    @Override
    public String getShareId() {
        if (getFeedShare() != null) {
            return getFeedShare().getShareId();
        } else {
            // Without a forwarded feed the id is "post_" plus postId, e.g. "post_123".
            return "post_" + getPostId();
        }
    }

    @Override
    public String getShareImage() {
        return getShareImage(true);
    }

    /**
     * 分享图片
     *
     * @param isSmall 无图片时 true 使用本地默认图，false 使用网络默认图
     */
    @Override
    public String getShareImage(boolean isSmall) {
        if (getFeedShare() != null) {
            return getFeedShare().getShareImage();
        } else {
            // Order of choice: video cover (or a bundled video image when the cover is empty),
            // then for long logs the first image parsed from the rich content, then the first
            // attached image, then a default chosen by isSmall.
            if (getVideoBean() != null) {
                String image = getVideoBean().getCover();
                if (TextUtils.isEmpty(image)) {
                    image = "file:///android_asset/sahre_video.png";
                }
                return image;
            }
            if (isLongLog()) {
                List<String> imgs = RichUtils.getRich(getContent()).getImgs();
                if (imgs != null && imgs.size() > 0) {
                    return imgs.get(0);
                }
            }
            if (images != null && images.size() > 0) {
                return images.get(0);
            }
            if (isSmall) {
                return "file:///android_asset/share_post.png";
            } else {
                return "http://pic.campus-app.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
            }
        }
    }

    @Override
    public String getShareNum() {
        // Delegates to getShareCt, so it yields whatever that returns, not shareCt itself.
        return getShareCt();
    }

    @Override
    public String getShareOtherPlamContent() {
        if (getFeedShare() != null) {
            return getFeedShare().getShareOtherPlamContent();
        } else {
            if (getVideoBean() != null) {
                // Video shares use the post text followed by the video's view count and "次播放".
                return content + getVideoBean().getViewCt() + "次播放";
            } else if (isLongLog()) {
                // Long diaries share forwardContent cut to 24 characters, followed by the sender
                // name. A missing forwardContent is treated as empty.
                String forward = getForwardContent() == null ? "" : getForwardContent();
                // Keeps the first 24 characters: a 30-character forward becomes its first 24
                // characters, a newline and "来自好友" with the sender's name.
                if (forward.length() > 24) {
                    return forward.substring(0, 24) + "\n" + "来自好友" + getName();
                }
                return forward + "\n" + "来自好友" + getName();
            } else if (getType() == 9) {
                return "来自好友" + getName() + "的新鲜事";
            } else {
                // Ordinary posts name the holder channel they came from.
                return "来自" + getCstHolderName() + "频道的帖子";
            }
        }
    }

    @Override
    public String getShareOtherPlamId() {
        if (getFeedShare() != null) {
            return getFeedShare().getShareOtherPlamId();
        } else {
            return getPostId();
        }
    }

    @Override
    public String getShareTitle() {
        if (getFeedShare() != null) {
            return getFeedShare().getShareTitle();
        } else {
            if (getVideoBean() != null) {
                return getVideoBean().getName();
            } else if (isLongLog()) {
                return getTitle();
            } else {
                return getContent();
            }
        }
    }

    @Override
    public String getShareType() {
        if (getFeedShare() != null) {
            return getFeedShare().getShareType();
        } else {
            if (isVideo()) {
                // One of three fixed codes: video, long log, or any other post.
                return "500008";
            } else if (isLongLog()) {
                return "500018";
            } else {
                return "500007";
            }
        }
    }

    @Override
    public String getShareUrl() {
        // Type 15 is checked before the forwarded feed, so such items always share the download
        // page URL.
        if (type == 15) {
            return ShareManager.HTML_DOWN_URL;
        }
        if (getFeedShare() != null) {
            return getFeedShare().getShareUrl();
        } else {
            if (isVideo()) {
                // The channel id loses its "channel_" prefix, so "channel_42" becomes
                // channel_id=42; getCstHolderId must not be null here.
                return ShareManager.PGCDETAIL
                        + "&post_id=" + getPostId() + "&channel_id=" + getCstHolderId().replace("channel_", "");
            } else if (isLongLog()) {
                return ShareManager.LOGDETAIL + "log_id=" + getPostId();
            } else {
                return ShareManager.POSTDETAIL + "post_id=" + getPostId();
            }
        }
    }

    @Override
    public String getShareEvent() {
        if (getFeedShare() != null) {
            return getFeedShare().getShareEvent();
        } else {
            // Video and long-log posts share as "share$pgc"; other posts map type 7 to album, type
            // 9 to talk and anything else to post.
            if (isVideo() || isLongLog()) {
                return "share$pgc";
            } else {
                int shareingType = getType();
                switch (shareingType) {
                    case 7:
                        return "share$album";
                    case 12:
                        if (getCstHolderId() != null) {
                            if (getCstHolderId().contains("diary")) {
                                return "share$diary";
                            } else {
                                return "share$pgc";
                            }
                        } else {
                            return "share$post";
                        }
                    case 9:
                        return "share$talk";
                    default:
                        return "share$post";
                }
            }
        }
    }

    @Override
    public boolean isMine() {
        if (getFeedShare() != null) {
            return getFeedShare().isMine();
        } else {
            // A post is the viewer's own only while logged in and when Constant.userId matches the
            // post author's id.
            return Constant.isLogin && TextUtils.equals(Constant.userId, getUserId());
        }
    }

    @Override
    public String getContentLabel() {
        // Takes the forward label from the holder, or an empty string when there is no holder.
        HolderInfoBean holderInfoBean = getHolder();
        if (holderInfoBean != null) {
            return holderInfoBean.getForwardLabel();
        }
        return "";
    }

    @SerializedName("jumpInfo")
    private HashMap adJumpInfo;

    public HashMap<String, String> getAdJumpInfo() {
        return adJumpInfo;
    }

    public void setAdJumpInfo(HashMap<String, String> adJumpInfo) {
        this.adJumpInfo = adJumpInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor field for field, after the superclass
     * part; adding a field means adding it at the same place in both. forwardContent, cstChangeCt
     * and the cst caches are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeString(this.jumpType);
        dest.writeString(this.postId);
        dest.writeString(this.feedId);
        dest.writeString(this.content);
        dest.writeStringList(this.images);
        dest.writeString(this.addr);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.upCt);
        dest.writeInt(this.collectFlag);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.ups);
        dest.writeTypedList(this.videos);
        dest.writeString(this.viewCt);
        dest.writeString(this.shareCt);
        dest.writeParcelable(this.rawFeed, flags);
        dest.writeInt(this.syncUserFeed);
        dest.writeInt(this.syncUserSpace);
        dest.writeString(this.refId);
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
        dest.writeMap(this.adJumpInfo);
    }

    public int getSyncUserFeed() {
        return syncUserFeed;
    }

    public void setSyncUserFeed(int syncUserFeed) {
        this.syncUserFeed = syncUserFeed;
    }

    public int getSyncUserSpace() {
        return syncUserSpace;
    }

    public void setSyncUserSpace(int syncUserSpace) {
        this.syncUserSpace = syncUserSpace;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; any mismatch shifts
     * every later value.
     */
    protected PostInfoBean(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.jumpType = in.readString();
        this.postId = in.readString();
        this.feedId = in.readString();
        this.content = in.readString();
        this.images = in.createStringArrayList();
        this.addr = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.upCt = in.readInt();
        this.collectFlag = in.readInt();
        this.comments = in.createTypedArrayList(CommentInfoBean.CREATOR);
        this.ups = in.createTypedArrayList(UserBean3.CREATOR);
        this.videos = in.createTypedArrayList(VideoBean.CREATOR);
        this.viewCt = in.readString();
        this.shareCt = in.readString();
        // FeedBean's class loader lets the Parcel recreate the nested feed.
        this.rawFeed = in.readParcelable(FeedBean.class.getClassLoader());
        this.syncUserFeed = in.readInt();
        this.syncUserSpace = in.readInt();
        this.refId = in.readString();
        this.isTitle = in.readByte() != 0;
        // readHashMap gets HashMap's class loader to restore the map.
        this.adJumpInfo = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Cache for getSpannelChannelName, built once and kept for the object's lifetime.
     */
    private CharSequence spannelChannelName;

    /**
     * Builds "来自" followed by the holder name, with only the name clickable; an empty holder name
     * gives null and nothing is cached.
     */
    public CharSequence getSpannelChannelName() {
        if (TextUtils.isEmpty(getCstHolderName())) {
            return null;
        }

        if (spannelChannelName == null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("来自");
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(getCstHolderName());
            int end = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // The id is read at click time, not when the span is built, so the current
                    // holder decides the target.
                    String channelId = getCstHolderId();

                    if (!TextUtils.isEmpty(channelId)) {
                        //去除频道channel_字段
                        channelId = channelId.replace("channel_", "");
                        // The prefix-free id goes to the video channel for pgc holders, else to
                        // the school or normal channel, mirroring jumBbsOrClub. The view's context
                        // is cast to Activity, so the text must sit in a view created with an
                        // Activity context.
                        if (isCstPgc()) {
                            JumpUtils.toBbsVideoChannelMainFragment((Activity) widget.getContext(), channelId);
                        } else {
                            if (channelId.equals(Constant.schoolChannelId)) {
                                JumpUtils.toChannelSchoolFragment((Activity) widget.getContext(),
                                        channelId);
                            } else {
                                JumpUtils.toBbsChannelMainFragment((Activity) widget.getContext(),
                                        channelId);
                            }
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#4a4a4a"));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannelChannelName = spannableStringBuilder;
        }
        return spannelChannelName;
    }

    @Override
    public Parcelable getBeSharedUser() {
        return null;
    }

    @Override
    public String getShareContent() {
        return "xxxxxxxxxxxxxxxxxxxxxx";
    }

    /**
     * Android uses this creator to rebuild posts and post arrays from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<PostInfoBean> CREATOR = new Parcelable.Creator<PostInfoBean>() {
        @Override
        public PostInfoBean createFromParcel(Parcel source) {
            return new PostInfoBean(source);
        }

        @Override
        public PostInfoBean[] newArray(int size) {
            return new PostInfoBean[size];
        }
    };
}

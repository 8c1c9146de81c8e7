/*
 * Holds one item of the community feed as Gson parses it from server JSON, where @SerializedName
 * maps keys such as refId and imageList onto fields with other names, and passes it between
 * Android components as a Parcelable. The feedType and subFeedType constants classify the item. A
 * few helpers turn raw fields into display text: counts, times, shortened titles and keywords, and
 * a translucent category colour. Parcel writing and the Parcel constructor walk the same fields in
 * the same order. The cached share object and the recommended-user list are not written to the
 * parcel.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedBean implements Parcelable {


    /**
     * Treats the item as a confession post only when NoNullUtils.isEmpty judges neither the
     * poster's nickname nor the target's nickname empty; one missing nickname makes the result
     * false.
     */
    public boolean isLovePost()
    {
        return !NoNullUtils.isEmpty(ownNickname)&&!NoNullUtils.isEmpty(targetNickname);
    }

    /**
     * 表白参数 ownGender 自己的性别 targetGender 表白对象的性别 ownNickname 自己的昵称 targetNickname 表白对象的昵称
     */
    public int getOwnGender() {
        return ownGender;
    }

    public void setOwnGender(int ownGender) {
        this.ownGender = ownGender;
    }

    public int getTargetGender() {
        return targetGender;
    }

    public void setTargetGender(int targetGender) {
        this.targetGender = targetGender;
    }

    public String getOwnNickname() {
        return ownNickname;
    }

    public void setOwnNickname(String ownNickname) {
        this.ownNickname = ownNickname;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    /**
     * 通知标识
     */
    public int getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(int noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    /**
     * 类别
     */
    public String getSchoolCategoryName() {
        return schoolCategoryName;
    }

    public void setSchoolCategoryName(String schoolCategoryName) {
        this.schoolCategoryName = schoolCategoryName;
    }

    public String getSchoolCategoryColour() {
        return schoolCategoryColour;
    }

    /**
     * Makes a half-transparent background by putting alpha 80 after the hash, e.g. #FF0000 becomes
     * #80FF0000. The colour qualifies only if it starts with # and is exactly seven characters
     * long; anything else, such as #F00 or an already prefixed #80FF0000, gives fully transparent
     * #00000000.
     */
    public String getSchoolCategoryBgColor() {
        if (!NoNullUtils.isEmpty(schoolCategoryColour) && schoolCategoryColour.startsWith("#") && schoolCategoryColour.length() == 7)
            return schoolCategoryColour.replace("#", "#80");
        return "#00000000";
    }

    public void setSchoolCategoryColour(String schoolCategoryColour) {
        this.schoolCategoryColour = schoolCategoryColour;
    }

    /**
     * Top-level kinds stored in feedType: the no-argument constructor sets FEED_TYPE_NULL, and the
     * list constructor sets FEED_TYPE_RECOMMEND_USER.
     */
    public static final int FEED_TYPE_NULL = 0;
    public static final int FEED_TYPE_POST = 1;
    public static final int FEED_TYPE_AD = 2;
    public static final int FEED_TYPE_OFFICIAL_ACCOUNTS = 3;
    public static final int FEED_TYPE_TOPIC = 4;
    public static final int FEED_TYPE_COMMENT = 5;
    public static final int FEED_TYPE_THUMBS_UP = 6;
    public static final int FEED_TYPE_FORWARD = 7;
    public static final int FEED_TYPE_RECOMMEND_USER = 1001;

    /**
     * subFeedType 0：无 1001：普通 1002：匿名 1003：视频 1004：图集 1005：话题 2001：广告
     */
    public static final int SUB_FEED_TYPE_NULL = 0;
    public static final int SUB_FEED_TYPE_NORMAL = 1001;
    public static final int SUB_FEED_TYPE_ANONYMITY = 1002;
    public static final int SUB_FEED_TYPE_VIDEO = 1003;
    public static final int SUB_FEED_TYPE_PHOTO = 1004;
    public static final int SUB_FEED_TYPE_CHANNEL = 1005;
    public static final int SUB_FEED_TYPE_PGC = 1006;

    /**
     * 长文动态
     */
    public static final int SUB_FEED_TYPE_LONG_CONTENT = 1007;
    public static final int SUB_FEED_TYPE_OFFICIAL_TOPIC = 4001;
    public static final int SUB_FEED_TYPE_AD = 2001;

    public static final int SUB_FEED_TYPE_OFFICIAL_ACCOUNTS = 3001;

    private long id;
    @SerializedName("feedType")
    private int feedType;
    @SerializedName("subFeedType")
    private int subFeedType;
    /**
     * Filled from the JSON key refId, not holderRefId. The field can be renamed freely, but
     * changing the annotation value changes which key is parsed.
     */
    @SerializedName("refId")
    private String holderRefId;
    @SerializedName("user")
    private FeedUserBean user;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("content")
    private String content;
    /**
     * 长文动态的内容
     */
    @SerializedName("longContent")
    private String longContent;
    /**
     * Filled from the JSON key imageList.
     */
    @SerializedName("imageList")
    private List<String> images;

    /**
     * feed里的视频列表
     */
    @SerializedName("videoList")
    private List<FeedVideoBean> videoList;

    @SerializedName("address")
    private String address;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("jumpType")
    private int jumpType;
    @SerializedName("jumpInfo")
    private String jumpInfo;
    @SerializedName("comments")
    private List<FeedCommentBean> comments;
    /**
     * 点赞列表
     */
    @SerializedName("ups")
    private List<FeedUserBean> ups;
    /**
     * Raw counters from the server; showNumFormat turns any of them into short display text.
     */
    @SerializedName("upCt")
    private int upCt;
    @SerializedName("upFlag")
    private int upFlag;
    @SerializedName("collectFlag")
    private int collectFlag;
    @SerializedName("commentCt")
    private int commentCt;
    @SerializedName("viewCt")
    private int viewCt;
    @SerializedName("shareCt")
    private int shareCt;
    //话题标签
    @SerializedName("tags")
    private List<FeedTagBean> tags;
    //帖子发表时间，单位：毫秒
    @SerializedName("createTime")
    private Long createTime;
    @SerializedName("forWardVO")
    private FeedForWardBean forWardVO;
    /**
     * 当subFeedType=SUB_FEED_TYPE_CHANNEL时，返回该字段
     */
    @SerializedName("channelInfo")
    private ChannelInfoVO channelInfo;
    /**
     * 置顶
     */
    @SerializedName("topFlag")
    private int topFlag;

    /**
     * 精华
     */
    @SerializedName("excellentFlag")
    private int excellentFlag;

    /**
     * 审核状态
     */
    private int auditStatus;

    /**
     * 失败的原因
     */
    private String auditRemark;

    private String schoolCategoryName;

    private String schoolCategoryColour;

    /**
     * 通知标识 1为文章有通知
     */
    private int noticeFlag;

    /**
     * 表白参数 ownGender 自己的性别 targetGender 表白对象的性别 ownNickname 自己的昵称 targetNickname 表白对象的昵称
     */
    private int ownGender;
    private int targetGender;
    private String ownNickname;
    private String targetNickname;

    /**
     * Cached share payload. It is not parceled, so a FeedBean rebuilt from a Parcel starts with
     * null here, and getShareData builds a new one.
     */
    private IShare shareData;

    /**
     * Builds a FeedShareData around this bean on the first call and returns that same instance
     * afterwards, unless setShareData replaced it; after setShareData(null), the next call builds
     * a fresh one.
     */
    public IShare getShareData() {
        if (shareData == null) shareData = new FeedShareData(this);
        return shareData;
    }

    public void setShareData(IShare shareData) {
        this.shareData = shareData;
    }

    /**
     * A bean from this constructor, which Gson also uses, stays FEED_TYPE_NULL until a feedType
     * value is parsed or set.
     */
    public FeedBean() {
        this.feedType = FEED_TYPE_NULL;
    }

    /**
     * Builds a client-side entry of type FEED_TYPE_RECOMMEND_USER that holds only a list of users
     * to recommend; every other field keeps its default.
     */
    public FeedBean(List<FeedUserBean> userBeanList) {
        this.feedType = FEED_TYPE_RECOMMEND_USER;
        this.recommendUser = userBeanList;
    }

    /**
     * The recommended-user list is not written to the parcel, so it is null on a bean rebuilt from
     * a Parcel.
     */
    public List<FeedUserBean> getRecommendUser() {
        return recommendUser;
    }

    public void setRecommendUser(List<FeedUserBean> recommendUser) {
        this.recommendUser = recommendUser;
    }

    /**
     * 用户推荐
     */
    private List<FeedUserBean> recommendUser;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int getSubFeedType() {
        return subFeedType;
    }

    public void setSubFeedType(int subFeedType) {
        this.subFeedType = subFeedType;
    }

    public String getHolderRefId() {
        return holderRefId;
    }

    public void setHolderRefId(String holderRefId) {
        this.holderRefId = holderRefId;
    }

    public FeedUserBean getUser() {
        return user;
    }

    public void setUser(FeedUserBean user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLongContent() {
        return longContent;
    }

    public void setLongContent(String longContent) {
        this.longContent = longContent;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<FeedVideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<FeedVideoBean> videoList) {
        this.videoList = videoList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpInfo() {
        return jumpInfo;
    }

    public void setJumpInfo(String jumpInfo) {
        this.jumpInfo = jumpInfo;
    }

    public List<FeedCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<FeedCommentBean> comments) {
        this.comments = comments;
    }

    public List<FeedUserBean> getUps() {
        return ups;
    }

    public void setUps(List<FeedUserBean> ups) {
        this.ups = ups;
    }

    public int getUpCt() {
        return upCt;
    }

    public void setUpCt(int upCt) {
        this.upCt = upCt;
    }

    public int getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(int upFlag) {
        this.upFlag = upFlag;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public int getCommentCt() {
        return commentCt;
    }

    public void setCommentCt(int commentCt) {
        this.commentCt = commentCt;
    }

    public int getViewCt() {
        return viewCt;
    }

    public void setViewCt(int viewCt) {
        this.viewCt = viewCt;
    }

    public int getShareCt() {
        return shareCt;
    }

    public void setShareCt(int shareCt) {
        this.shareCt = shareCt;
    }

    public List<FeedTagBean> getTags() {
        return tags;
    }

    public void setTags(List<FeedTagBean> tags) {
        this.tags = tags;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public FeedForWardBean getForWardVO() {
        return forWardVO;
    }

    public void setForWardVO(FeedForWardBean forWardVO) {
        this.forWardVO = forWardVO;
    }

    public ChannelInfoVO getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfoVO channelInfo) {
        this.channelInfo = channelInfo;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public int getExcellentFlag() {
        return excellentFlag;
    }

    public void setExcellentFlag(int excellentFlag) {
        this.excellentFlag = excellentFlag;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    /**
     * Joins the date text and the time text from UcTimeUtils with two spaces between them.
     */
    public String showTimeFormat() {
        return UcTimeUtils.getShowDate(createTime, true) + "  " + UcTimeUtils.getShowTime(createTime);
    }

    /**
     * Same layout as showTimeFormat, but through the 2022 variants of the UcTimeUtils formatters.
     */
    public String showTimeFormat2022() {
        return UcTimeUtils.getShowDate2022(createTime, true) + "  " + UcTimeUtils.getShowTime2022(createTime);
    }

    public String showDateFormat() {
        return UcTimeUtils.getShowDate(createTime, true);
    }

    public String showHourFormat() {
        return UcTimeUtils.getShowTime(createTime);
    }


    /**
     * Values below 100000 print as plain digits. From 100000 up, integer division by 10000 gives a
     * whole count of 万 and drops the remainder, e.g. 123456 becomes 12万 while 99999 stays 99999.
     * Negative values always take the first branch.
     */
    public String showNumFormat(int num) {
        if (num < 100000) {
            return String.valueOf(num);
        } else {
            return (num / 10000) + "万";
        }
    }


    /**
     * Returns an empty string for null. Otherwise anything longer than 10 characters is cut to its
     * first 10 plus ..., so a 12-character keyword becomes 13 characters. The cut text is stored
     * back into keyword, so getKeyword and later Parcel writes see it too; a second call gives the
     * same 13 characters.
     */
    public String getKeywordFormat() {
        if (keyword == null) {
            return "";
        }
        if (keyword.length() > 10) {
            keyword = keyword.substring(0, 10) + "...";
        }
        return keyword;
    }

    /**
     * Works like getKeywordFormat with a 14-character limit, and also stores the shortened text
     * back into title.
     */
    public String getTitleFormat() {
        if (title == null) {
            return "";
        }
        if (title.length() > 14) {
            title = title.substring(0, 14) + "...";
        }
        return title;
    }

    /**
     * Only the first video is used; returns null when videoList is null or empty.
     */
    public FeedVideoBean getFeedVideoBean() {
        if (videoList == null || videoList.isEmpty()) return null;
        return videoList.get(0);
    }


    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a field here without the same change there shifts every later read
     * and corrupts the rebuilt bean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.feedType);
        dest.writeInt(this.subFeedType);
        dest.writeString(this.holderRefId);
        // writeParcelable stores the concrete class name before the data, and it writes a null
        // user as a marker that readParcelable turns back into null.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.keyword);
        dest.writeString(this.content);
        dest.writeString(this.longContent);
        // writeStringList and writeTypedList write -1 for a null list, and createStringArrayList
        // and createTypedArrayList turn that back into null, so a null list and an empty list stay
        // distinct.
        dest.writeStringList(this.images);
        dest.writeTypedList(this.videoList);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.jumpType);
        dest.writeString(this.jumpInfo);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.ups);
        dest.writeInt(this.upCt);
        dest.writeInt(this.upFlag);
        dest.writeInt(this.collectFlag);
        dest.writeInt(this.commentCt);
        dest.writeInt(this.viewCt);
        dest.writeInt(this.shareCt);
        dest.writeTypedList(this.tags);
        // writeValue tags the value with its type, which lets a null createTime survive the round
        // trip.
        dest.writeValue(this.createTime);
        dest.writeParcelable(this.forWardVO, flags);
        dest.writeParcelable(this.channelInfo, flags);
        dest.writeInt(this.topFlag);
        dest.writeInt(this.excellentFlag);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.auditRemark);
        dest.writeString(schoolCategoryName);
        dest.writeString(schoolCategoryColour);
        dest.writeInt(noticeFlag);
        dest.writeInt(ownGender);
        dest.writeInt(targetGender);
        dest.writeString(ownNickname);
        dest.writeString(targetNickname);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; shareData and recommendUser are
     * not restored and stay null.
     */
    protected FeedBean(Parcel in) {
        this.id = in.readLong();
        this.feedType = in.readInt();
        this.subFeedType = in.readInt();
        this.holderRefId = in.readString();
        this.user = in.readParcelable(FeedUserBean.class.getClassLoader());
        this.title = in.readString();
        this.cover = in.readString();
        this.keyword = in.readString();
        this.content = in.readString();
        this.longContent = in.readString();
        this.images = in.createStringArrayList();
        this.videoList = in.createTypedArrayList(FeedVideoBean.CREATOR);
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.jumpType = in.readInt();
        this.jumpInfo = in.readString();
        this.comments = in.createTypedArrayList(FeedCommentBean.CREATOR);
        this.ups = in.createTypedArrayList(FeedUserBean.CREATOR);
        this.upCt = in.readInt();
        this.upFlag = in.readInt();
        this.collectFlag = in.readInt();
        this.commentCt = in.readInt();
        this.viewCt = in.readInt();
        this.shareCt = in.readInt();
        this.tags = in.createTypedArrayList(FeedTagBean.CREATOR);
        // readValue returns Object, hence the cast; it gives back null when null was written.
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.forWardVO = in.readParcelable(FeedForWardBean.class.getClassLoader());
        this.channelInfo = in.readParcelable(ChannelInfoVO.class.getClassLoader());
        this.topFlag = in.readInt();
        this.excellentFlag = in.readInt();
        this.auditStatus = in.readInt();
        this.auditRemark = in.readString();
        schoolCategoryName = in.readString();
        schoolCategoryColour = in.readString();
        noticeFlag = in.readInt();
        ownGender = in.readInt();
        targetGender = in.readInt();
        ownNickname = in.readString();
        targetNickname = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild FeedBean instances and arrays from a Parcel;
     * it hands each parcel to the protected Parcel constructor.
     */
    public static final Creator<FeedBean> CREATOR = new Creator<FeedBean>() {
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

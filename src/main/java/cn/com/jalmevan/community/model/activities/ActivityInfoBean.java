/*
 * Holds one activity record as Gson fills it from JSON, and turns its raw fields into text for
 * display: date strings, a title marked in red, a join-status label, and a line of participant
 * names where each name can be clicked. It also serves as the header source for user views and as
 * the data behind sharing, reading from the sponsor, the style-1 header bean or the holder. Many
 * derived values are cached in fields and rebuilt only while they are empty or after being reset
 * to null. Parcel support writes fields in a fixed order that the Parcel constructor reads back in
 * the same order.
 */
package cn.com.jalmevan.community.model.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.vp.holder.IActivityBean;
import cn.com.jalmevan.community.widget.IUserBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.emoji.Emojicon;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动实体bean
 */

public class ActivityInfoBean implements IUserBean, Parcelable,IActivityBean,IShare {

    @SerializedName("holder")
    private HolderInfoBean holder;//holder信息

    @SerializedName("activity_id")
    private String activityId;//活动id

    @SerializedName("title")
    private String title;//标题

    @SerializedName("start_time")
    private long startTime;//开始时间戳

    @SerializedName("end_time")
    private long endTime;//结束时间戳

    @SerializedName("total_number")
    private int totalNumber;//总人数

    @SerializedName("join_number")
    private int joinNumber;//报名人数

    @SerializedName("addr")
    private String addr;//地址

    @SerializedName("lat")
    private String lat;//纬度

    @SerializedName("lng")
    private String lng;//经度

    @SerializedName("school")
    private String school;//学校名称

    @SerializedName(value = "publish_time")
    private long publish_time;//发表时间

    @SerializedName("status")
    private int status;//活动状态

    @SerializedName("comment_ct")
    private int commentCt;//评论数

    /**
     * Flag map read through KEY_TOP and KEY_EXCELLENT, where the value "1" means the flag is on.
     * It may be null until updateTop or updateExcellent creates it.
     */
    @SerializedName("context")
    private HashMap<String, String> context;//状态表

    @SerializedName("albumIds")
    private List<AlbumInfoBean> albumIds;//相册数组

    @SerializedName("images")
    private List<String> images;//活动图片数组

    @SerializedName("type")
    private ActivityTypeInfoBean type;//活动详情描述的类型实体

    @SerializedName("sponsor")
    private UserBean3 sponsor;//创建用户实体

    @SerializedName("participants")
    private List<UserBean3> participants;//报名用户实体信息

    @SerializedName("dialog_id")
    private String dialogId;//聊天ID
    @SerializedName("is_del")
    private int isDel;

    /**
     * Cached title text built by getCstContent, possibly with a red span over its tag prefix;
     * setting it to null forces a rebuild.
     */
    private CharSequence cstContent;

    /**
     * A value of 1 makes getAvatar, getName and getSchoolName read from headStyle1Bean instead of
     * sponsor, but only when headStyle1Bean is non-null.
     */
    @SerializedName("head_style")
    private int headStyle;
    @SerializedName("head_style1_bean")
    private HeadStyle1Bean headStyle1Bean;

    @SerializedName("intro")
    private String intro;//活动简介

    @SerializedName("sponsor_invite_info")
    private String sponsorInviteInfo;
    @SerializedName("sponsor_info")
    private String sponsorInfo;
    private List<CommentInfoBean> comments;

    /**
     * Display caches filled lazily from publish_time; an empty or null value is recomputed on the
     * next getter call.
     */
    public String displayYear;
    public String displayMonth;
    public String displayDay;
    public String displayDate;
    public String displayTimeStr;
    private String activityIcon;
    private String startEndTime;
    /**
     * A value of 1 means the current user has joined; see isJoin.
     */
    @SerializedName(value = "join_status")
    private int JoinStatus;


    /**
     * 报名初始状态
     */
    public static final int STATUS_READ = 0;
    /**
     * 开始
     */
    public static final int STATUS_SRART = 1;
    /**
     * 活动结束
     */
    public static final int STATUS_END = 2;

    /**
     * Set only as a side effect of getStatusName, so isCstCanJoin is meaningful only after
     * getStatusName has run for the current state.
     */
    private boolean cstCanJoin;
    /**
     * Built once by getCstCommentInfoBean; later changes to participants or comments show up only
     * after this is set back to null.
     */
    private List<CommentInfoBean> cstCommentInfoBean;

    @SerializedName(value = "sponsor_invite_type")
    private int sponsorInviteType;

    public int getJoinStatus() {
        return JoinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        JoinStatus = joinStatus;
    }

    @SerializedName(value = "sponsor_invite_amount")
    private double sponsorInviteAmount;
    private Integer level;
    private RequestInfoBean request;
    private RequestAddBean requestAddBean;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public RequestAddBean getRequestAddBean() {
        return requestAddBean;
    }

    public void setRequestAddBean(RequestAddBean requestAddBean) {
        this.requestAddBean = requestAddBean;
    }

    public RequestInfoBean getRequest() {
        return request;
    }

    public void setRequest(RequestAddBean request) {
        this.requestAddBean = request;
    }

    /**
     * publish_time is formatted as epoch milliseconds with the default time zone and locale, and
     * the result is cached. The same holds for the month, day and date getters below, which use
     * different patterns.
     */
    public String getDisplayTimeYear()
    {
        if (TextUtils.isEmpty(displayYear)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            displayYear=sdf.format(publish_time);
        }
        return displayYear;
    }

    public String getDisplayTimeMonth()
    {
        if (TextUtils.isEmpty(displayMonth)){
            SimpleDateFormat sdf = new SimpleDateFormat("MM月");
            displayMonth=sdf.format(publish_time);
        }
        return displayMonth;
    }

    public String getDisplayTimeDay()
    {
        if (TextUtils.isEmpty(displayDay)){
            SimpleDateFormat sdf = new SimpleDateFormat("dd日");
            displayDay=sdf.format(publish_time);
        }
        return displayDay;
    }

    public String getDisplayDate()
    {
        if (TextUtils.isEmpty(displayDate)){
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            displayDate=sdf.format(publish_time);
        }
        return displayDate;
    }


    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    /**
     * Only the exact value 1 counts as deleted; any other value counts as not deleted.
     */
    public boolean isDel() {
        return isDel == 1;
    }

    /**
     * With totalNumber 0 this is always true, and a join count above the limit still counts as
     * full.
     */
    public boolean isFull() {
        return joinNumber >= totalNumber;
    }

    /**
     * On the header-style path a missing image becomes an empty string; on the sponsor path a
     * missing sponsor gives null.
     */
    @Override
    public String getAvatar() {
        if (headStyle == 1 && headStyle1Bean != null) {
            return headStyle1Bean.getImg() != null ? headStyle1Bean.getImg() : "";
        } else {
            return sponsor != null ? sponsor.getAvatar() : null;
        }
    }

    @Override
    public String getName() {
        if (headStyle == 1 && headStyle1Bean != null) {
            return headStyle1Bean.getName() != null ? headStyle1Bean.getName() : "";
        } else {
            return sponsor != null ? sponsor.getName() : null;
        }
    }

    /**
     * Unlike getAvatar and getName, this returns an empty string rather than null when there is no
     * sponsor.
     */
    @Override
    public String getSchoolName() {
        if (headStyle == 1 && headStyle1Bean != null) {
            return headStyle1Bean.getSubName() != null ? headStyle1Bean.getSubName() : "";
        } else {
            return sponsor != null ? sponsor.getEntityName() : "";
        }
    }

    @Override
    public String getCreateTime() {
        return getDisplayTimeStr();
    }

    /**
     * Cached like the other display strings, but built from the decimal string form of
     * publish_time.
     */
    public String getDisplayTimeStr() {
        if (TextUtils.isEmpty(displayTimeStr)) {
            displayTimeStr = (TimeUtils.getDateJava("" + publish_time));
        }
        return displayTimeStr;
    }

    @Override
    public String getUserId() {
        return sponsor != null ? sponsor.getUserId() : null;
    }

    @Override
    public boolean isExcellent() {
        // A flag stored as "0" or any value other than "1" reads as false.
        return context != null && "1".equals(context.get(KEY_EXCELLENT));
    }

    /**
     * A red tag takes precedence over a star tag; 0 means no tag drawable.
     */
    @Override
    public int getTagId() {
        if (sponsor == null) {
            return 0;
        }
        if (sponsor.isRed()) {
            return R.drawable.fck_red;
        }

        if (sponsor.isStar()) {
            return R.drawable.fck_star;
        }
        return 0;
    }

    @Override
    public boolean isTop() {
        return context != null && "1".equals(context.get(KEY_TOP));
    }

    /**
     * The first image is preferred, and the type's image is the fallback. When that result is
     * empty (no type, or an empty type image), it is looked up again on every call.
     */
    public String getActivityIcon() {
        if (TextUtils.isEmpty(activityIcon)) {
            if (images != null && images.size() > 0) {
                activityIcon = images.get(0);
            } else {
                activityIcon = type == null ? "" : type.getImages();
            }
        }

        return activityIcon;
    }

    public HolderInfoBean getHolder() {
        return holder;
    }

    public void setHolder(HolderInfoBean holder) {
        this.holder = holder;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getJoinNumber() {
        return joinNumber;
    }

    public void setJoinNumber(int joinNumber) {
        this.joinNumber = joinNumber;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public long getPublishTime() {
        return publish_time;
    }


    public void setPublishTime(long publish_time) {
        this.publish_time = publish_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCommentCt() {
        return commentCt;
    }

    public void setCommentCt(int commentCt) {
        this.commentCt = commentCt;
    }

    public Map<String, String> getContext() {
        return context;
    }

    public void setContext(HashMap<String, String> context) {
        this.context = context;
    }

    public List<AlbumInfoBean> getAlbumIds() {
        return albumIds;
    }

    public void setAlbumIds(List<AlbumInfoBean> albumIds) {
        this.albumIds = albumIds;
    }

    /**
     * The stored list is changed in place: a null list is replaced and an empty one gets one entry
     * from the type image, or "" without a type. After this call the list always has at least one
     * element, and a list passed to setImages is modified too.
     */
    public List<String> getImages() {
        if (this.images == null) {
            images = new ArrayList<>();
        }
        if (images.size() == 0) {
            images.add(type != null ? type.getImages() : "");
        }
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public ActivityTypeInfoBean getType() {
        return type;
    }

    public void setType(ActivityTypeInfoBean type) {
        this.type = type;
    }

    public UserBean3 getSponsor() {
        return sponsor;
    }

    public void setSponsor(UserBean3 sponsor) {
        this.sponsor = sponsor;
    }

    public List<UserBean3> getParticipants() {
        return participants;
    }

    public void setParticipants(List<UserBean3> participants) {
        this.participants = participants;
    }

    public void setDisplayTimeStr(String displayTimeStr) {
        this.displayTimeStr = displayTimeStr;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public List<CommentInfoBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentInfoBean> comments) {
        this.comments = comments;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getHeadStyle() {
        return headStyle;
    }

    public void setHeadStyle(int headStyle) {
        this.headStyle = headStyle;
    }

    public HeadStyle1Bean getHeadStyle1Bean() {
        return headStyle1Bean;
    }

    public void setHeadStyle1Bean(HeadStyle1Bean headStyle1Bean) {
        this.headStyle1Bean = headStyle1Bean;
    }

    public String getSponsorInviteInfo() {
        return sponsorInviteInfo;
    }

    public void setSponsorInviteInfo(String sponsorInviteInfo) {
        this.sponsorInviteInfo = sponsorInviteInfo;
    }

    public String getSponsorInfo() {
        return sponsorInfo;
    }

    public void setSponsorInfo(String sponsorInfo) {
        this.sponsorInfo = sponsorInfo;
    }

    public int getSponsorInviteType() {
        return sponsorInviteType;
    }

    public void setSponsorInviteType(int sponsorInviteType) {
        this.sponsorInviteType = sponsorInviteType;
    }

    public double getSponsorInviteAmount() {
        return sponsorInviteAmount;
    }

    public void setSponsorInviteAmount(double sponsorInviteAmount) {
        this.sponsorInviteAmount = sponsorInviteAmount;
    }

    /**
     * Builds the text once and caches it. Each tag adds 4 characters, and "[置顶]" is prepended
     * after "[精华]", so a top, excellent post reads "[置顶][精华]title" with red over 0..8. With no
     * tags the plain title is returned without spans.
     */
    public CharSequence getCstContent() {
        if (!TextUtils.isEmpty(cstContent)) {
            return cstContent;
        }
        int len = 0;
        cstContent = title;
        if (isExcellent()) {
            len += 4;
            cstContent = "[精华]" + cstContent;
        }
        if (isTop()) {
            len += 4;
            cstContent = "[置顶]" + cstContent;
        }
        if (len == 0) {
            return cstContent;
        }

        SpannableString string = new SpannableString(cstContent);

        string.setSpan(new ForegroundColorSpan(Color.RED), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        cstContent = string;
        return string;
    }

    /**
     * Stores the flag as its decimal string and clears cstContent so the next getCstContent call
     * redraws the prefix.
     */
    public void updateExcellent(int excellent) {
        if (context == null) {
            context = new HashMap<>();
        }
        if (context != null) {
            context.put(KEY_EXCELLENT, String.valueOf(excellent));
        }
        cstContent = null;
    }

    /**
     * Same as updateExcellent, but for the top flag.
     */
    public void updateTop(int top) {
        if (context == null) {
            context = new HashMap<>();
        }
        if (context != null) {
            context.put(KEY_TOP, String.valueOf(top));
        }
        cstContent = null;
    }

    public static final String KEY_TOP = "top";
    public static final String KEY_EXCELLENT = "excellent";

    /**
     * For example, 3 joined out of 10 gives "3/10人".
     */
    public String getJoinNum() {
        return joinNumber + "/" + totalNumber + "人";
    }

    /**
     * Cached after the first non-empty result; later changes to startTime or endTime do not
     * refresh the cached text.
     */
    public String getStartEndTime() {
        if (TextUtils.isEmpty(startEndTime)) {
            startEndTime = TimeUtils.getActivTime(startTime, endTime);
        }
        return startEndTime;
    }

    public String getIntroduction() {
        return type != null ? type.getIntroduction() : "";
    }

    public boolean isJoin() {
        return JoinStatus == 1;
    }

    /**
     * Status 0 (STATUS_READ) splits three ways: already joined, full, or open to join. Only the
     * open case sets cstCanJoin to true. Status 2 gives the ended label, and any other status
     * value, not just 1, gives the started label.
     */
    public String getStatusName() {
        cstCanJoin = false;
        if (STATUS_READ == status) {
            if (isJoin()) {
                return "已报名";
            } else if (isFull()) {
                return "已报满";
            } else {
                cstCanJoin = true;
                return "报名";
            }
        } else if (STATUS_END == status) {
            return "已结束";
        } else {
            return "已开始";
        }
    }

    public boolean isCstCanJoin() {
        return cstCanJoin;
    }

    /**
     * Reads org_id from the header bean's jump map and casts the value to String; returns "" when
     * the bean, the map or the key is missing.
     */
    public String getJumpClubId() {
        return headStyle1Bean != null && headStyle1Bean.getJumpContext() != null && headStyle1Bean.getJumpContext().containsKey("org_id")
                ? (String) headStyle1Bean.getJumpContext().get("org_id") : "";
    }

    /**
     * Same lookup as getJumpClubId, but for the channel_id key.
     */
    public String getJumpChannelId() {
        return headStyle1Bean != null && headStyle1Bean.getJumpContext() != null && headStyle1Bean.getJumpContext().containsKey("channel_id")
                ? (String) headStyle1Bean.getJumpContext().get("channel_id") : "";
    }

    public void setCstCommentInfoBean(List<CommentInfoBean> cstCommentInfoBean) {
        this.cstCommentInfoBean = cstCommentInfoBean;
    }

    /**
     * The list order is: the participant line (type 1) first when there is one, then a "全部N条评论"
     * header (type 2) followed by the comments, but only when commentCt is positive and comments
     * is non-null. The result is cached after the first call.
     */
    public List<CommentInfoBean> getCstCommentInfoBean(final Activity activity) {
        if (cstCommentInfoBean == null) {
            cstCommentInfoBean = new ArrayList<>();
            CommentInfoBean bean = handlerUserbean3(activity, participants, joinNumber);
            if (bean != null) {
                cstCommentInfoBean.add(0, bean);
            }
            if (getCommentCt() > 0 && comments != null) {
                CommentInfoBean infoBean = new CommentInfoBean("全部" + getCommentCt() + "条评论", 2);
                cstCommentInfoBean.add(infoBean);
                cstCommentInfoBean.addAll(comments);
            }
        }
        return cstCommentInfoBean;
    }


    /**
     * Builds the text emoji, space, names joined by "、", then a space. With 5 or more joined it
     * also adds "等N人已报名", for example "等6人已报名" when count is 6. Each name gets a ClickableSpan
     * that opens that user's page with the given activity, drawn in the link color with no
     * underline. Null entries are skipped in both passes, so the span ranges stay aligned with the
     * text.
     */
    private CommentInfoBean handlerUserbean3(final Activity activity, List<UserBean3> users, int count) {
        if (users == null || users.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        boolean isFirst = true;
        for (UserBean3 temp : users) {
            if (temp == null) {
                continue;
            }
            if (isFirst) {
                sb.append(Emojicon.newString(192513));
                sb.append(" ");
                start = sb.length();
                isFirst = false;
            }
            sb.append(temp.getName());
            sb.append("、");
        }
        // Removes the trailing "、" after the last name. If every entry is null, nothing was
        // appended, so there is no line to build.
        if (isFirst) {
            return null;
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(" ");

        if (count >= 5) {
            sb.append("等");
            sb.append(count);
            sb.append("人已报名");
        }
        SpannableString string = new SpannableString(sb.toString());
        int end = 0;
        // Clickable ranges cover each name in turn from the first name onward, skipping the "、"
        // separators. A null name was appended as "null", and its range covers that text.
        for (final UserBean3 temp : users) {
            if (temp == null) {
                continue;
            }
            // With names "AB" and "C" and start 3, the first span covers 3..5 and the second 6..7,
            // where the "C" itself sits.
            end = start + String.valueOf(temp.getName()).length();

            string.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    JumpUtils.toOtherUserCenterActivity111(activity, temp);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    ds.setColor(activity.getResources().getColor(R.color.color_3c6c9f));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Skips the one-character "、" separator so start lands on the next name.
            start = end + 1;
        }
        return new CommentInfoBean(string, 1);
    }

    /**
     * Identity is the activity id alone, so two beans with null ids are equal; hashCode follows
     * the same rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ActivityInfoBean)) {
            return false;
        }

        ActivityInfoBean that = (ActivityInfoBean) o;

        return activityId != null ? activityId.equals(that.activityId) : that.activityId == null;

    }

    @Override
    public int hashCode() {
        return activityId != null ? activityId.hashCode() : 0;
    }

    public void jump(Activity activity) {
        JumpUtils.toActivDetailFragment(activity, activityId);
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. Fields not
     * written here, such as JoinStatus, level, request and the c-prefixed caches, come back at
     * their defaults after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.holder, flags);
        dest.writeString(this.activityId);
        dest.writeString(this.title);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.totalNumber);
        dest.writeInt(this.joinNumber);
        dest.writeString(this.addr);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.school);
        dest.writeLong(this.publish_time);
        dest.writeInt(this.status);
        dest.writeInt(this.commentCt);
        // The map is written as a size followed by key/value string pairs; a null map is written
        // as size 0.
        if (context != null) {
            dest.writeInt(context.size());
            for (Map.Entry<String, String> entry : context.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeTypedList(this.albumIds);
        dest.writeStringList(this.images);
        dest.writeParcelable(this.type, 0);
        dest.writeParcelable(this.sponsor, 0);
        dest.writeTypedList(this.participants);
        dest.writeString(this.dialogId);
        dest.writeInt(this.isDel);
        dest.writeString(this.intro);
        dest.writeInt(this.headStyle);
        dest.writeParcelable(this.headStyle1Bean, flags);
        dest.writeString(this.sponsorInviteInfo);
        dest.writeString(this.sponsorInfo);
        dest.writeTypedList(this.comments);
        dest.writeString(this.displayYear);
        dest.writeString(this.displayMonth);
        dest.writeString(this.displayDay);
        dest.writeString(this.displayDate);
        dest.writeString(this.displayTimeStr);
        dest.writeString(this.activityIcon);
        dest.writeString(this.startEndTime);
        dest.writeInt(this.sponsorInviteType);
        dest.writeDouble(this.sponsorInviteAmount);
    }

    public ActivityInfoBean() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A zero context size leaves context
     * null, so an empty map written out comes back as null.
     */
    protected ActivityInfoBean(Parcel in) {
        this.holder = in.readParcelable(HolderInfoBean.class.getClassLoader());
        this.activityId = in.readString();
        this.title = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.totalNumber = in.readInt();
        this.joinNumber = in.readInt();
        this.addr = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.school = in.readString();
        this.publish_time = in.readLong();
        this.status = in.readInt();
        this.commentCt = in.readInt();
        int contextLen = in.readInt();
        if (contextLen != 0) {
            this.context = new HashMap<>(contextLen);
            for (int i = 0; i < contextLen; i++) {
                String key = in.readString();
                String value = in.readString();
                context.put(key, value);
            }
        }
        this.albumIds = in.createTypedArrayList(AlbumInfoBean.CREATOR);
        this.images = in.createStringArrayList();
        this.type = in.readParcelable(ActivityTypeInfoBean.class.getClassLoader());
        this.sponsor = in.readParcelable(UserBean3.class.getClassLoader());
        this.participants = in.createTypedArrayList(UserBean3.CREATOR);
        this.dialogId = in.readString();
        this.isDel = in.readInt();
        this.intro = in.readString();
        this.headStyle = in.readInt();
        this.headStyle1Bean = in.readParcelable(HeadStyle1Bean.class.getClassLoader());
        this.sponsorInviteInfo = in.readString();
        this.sponsorInfo = in.readString();
        this.comments = in.createTypedArrayList(CommentInfoBean.CREATOR);
        this.displayYear = in.readString();
        this.displayMonth = in.readString();
        this.displayDay = in.readString();
        this.displayDate = in.readString();
        this.displayTimeStr = in.readString();
        this.activityIcon = in.readString();
        this.startEndTime = in.readString();
        this.sponsorInviteType = in.readInt();
        this.sponsorInviteAmount = in.readDouble();
    }

    public static final Parcelable.Creator<ActivityInfoBean> CREATOR = new Parcelable.Creator<ActivityInfoBean>() {
        @Override
        public ActivityInfoBean createFromParcel(Parcel source) {
            return new ActivityInfoBean(source);
        }

        @Override
        public ActivityInfoBean[] newArray(int size) {
            return new ActivityInfoBean[size];
        }
    };

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public ActivityInfoBean getActivityInfoBean() {
        return this;
    }

    @Override
    public Parcelable getBeSharedUser() {
        return null;
    }

    @Override
    public String getContentLabel() {
        return "";
    }

    @Override
    public String getShareEvent() {
        return "share$activity";
    }

    @Override
    public String getShareId() {
        return "activity_" + getActivityId();
    }

    @Override
    public String getShareImage() {
        return getShareImage(true);
    }

    /**
     * Without an activity icon, isTalk chooses between a bundled asset image and a remote default
     * image.
     */
    @Override
    public String getShareImage(boolean isTalk) {
        String image = getActivityIcon();

        if (TextUtils.isEmpty(image)) {
            if (isTalk) {
                return "file:///android_asset/share_post.png";
            }
            return "http://images.example/share_default.jpg";
        }
        return image;
    }


    @Override
    public String getShareContent() {
        return title;
    }

    @Override
    public void jump(Activity activity, boolean canShow) {
        JumpUtils.toActivDetailFragment(activity, getActivityId());
    }

    @Override
    public String getShareNum() {
        return "";
    }

    /**
     * Falls back to "未知" when the holder has no name, and to a fixed sentence when there is no
     * holder.
     */
    @Override
    public String getShareOtherPlamContent() {
        if (getHolder() != null) {
            String name = getHolder().getName();
            if (TextUtils.isEmpty(name)) {
                name = "未知";
            }
            return "来自" + name + "社团";
        }
        return "来自未知社团";
    }

    @Override
    public String getShareOtherPlamId() {
        return getActivityId();
    }

    @Override
    public String getShareTitle() {
        return getTitle();
    }

    @Override
    public String getShareType() {
        return "500009";
    }

    @Override
    public String getShareUrl() {
        return ShareManager.ACTIVITYDETAIL + "activity_id="
                + getActivityId();
    }

    /**
     * True only when logged in and the stored user id equals the sponsor's id; with no sponsor,
     * getUserId is null.
     */
    @Override
    public boolean isMine() {
        return Constant.isLogin && TextUtils.equals(Constant.userId, getUserId());
    }
}

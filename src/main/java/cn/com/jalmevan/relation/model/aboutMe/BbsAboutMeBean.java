/*
 * Gson-mapped feed entry describing a user's forum activity. It holds the acting user, the
 * referenced post, vote, comment or activity, and a context with school details. The IUserBean
 * methods read from user and context and return an empty string or 0 when either one is null. The
 * display strings are derived from displayTime on first request and cached in public fields, so
 * changing displayTime afterwards does not change an already cached string.
 */
package cn.com.jalmevan.relation.model.aboutMe;

import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.widget.IUserBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BbsAboutMeBean implements IUserBean {
    @SerializedName("feed_type")
    private int feedType;

    public List<UserBean3> getUps() {
        return ups;
    }

    public void setUps(List<UserBean3> ups) {
        this.ups = ups;
    }

    private List<UserBean3> ups;

    public List<CommentInfoBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentInfoBean> comments) {
        this.comments = comments;
    }

    private List<CommentInfoBean> comments;

    public ActivityInfoBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityInfoBean activity) {
        this.activity = activity;
    }

    private ActivityInfoBean activity;

    @Override
    public String getAvatar() {
        return user==null?"":user.getAvatar();
    }

    @Override
    public String getName() {
        return user==null?"":user.getName();
    }

    @Override
    public String getSchoolName() {
        return context==null?"":context.getSchoolName();
    }

    @Override
    public String getCreateTime() {
        // Returns the cached string produced by getTime, in the yyyy.MM.dd HH:mm pattern.
        return getDisplayTimeStr();
    }

    @Override
    public String getUserId() {
        return user==null?"":user.getUserId();
    }

    @Override
    public int getTagId() {
       // Picks a badge drawable where red takes precedence over star; 0 means no badge, which is
       // also the result when user is null.
       return user==null?0:user.isRed()?R.drawable.fck_red:user.isStar()?R.drawable.fck_star:0;
    }

    /**
     * These three flags are fixed to false; the context's top, excellent and hidden values are not
     * read.
     */
    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public boolean isExcellent() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @SerializedName("user")
    private UserBean3 user;
    private PostInfoBean post;
    @SerializedName("vote")
    private VoteInfoBean vote;
    String content;
    @SerializedName("context")
    private ContextBean context;
    /**
     * Milliseconds since the epoch, passed to new Date(long) by every formatter below.
     */
    @SerializedName("display_time")
    private long displayTime;
    /**
     * Caches for the display getters; a null or empty value means not computed yet, and any
     * non-empty value already present is returned unchanged.
     */
    public String displayTimeStr;
    public String displayYear;
    public String displayMonth;
    public String displayDay;
    public String displayDate;
    @SerializedName("action_type")
    private int actionType;
    @SerializedName("comment")
    private CommentInfoBean comment;

    @SerializedName("is_del")
    private int isDel;

    private String ref_id;

    public String getDisplayTimeStr() {
        // TextUtils.isEmpty treats null and "" alike, so the first call formats the time and later
        // calls reuse the result.
        if(TextUtils.isEmpty(displayTimeStr)){
            displayTimeStr = getTime(displayTime);
        }
        return displayTimeStr;
    }

    public String getDisplayTimeYear() {
        if(TextUtils.isEmpty(displayYear)){
            // SimpleDateFormat uses the device's default time zone and locale, so a timestamp near
            // midnight at year end can give a different year on devices in different zones.
            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy");
            displayYear = simpleDateFormat.format(new Date(displayTime));
        }
        return displayYear;
    }

    public String getDisplayTimeMonth() {
        if(TextUtils.isEmpty(displayMonth)){
            // MM pads the month to two digits, so a March timestamp renders as 03月.
            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("MM月");
            displayMonth = simpleDateFormat.format(new Date(displayTime));
        }

        return displayMonth;
    }

    public String getDisplayTimeDay() {
        if(TextUtils.isEmpty(displayDay)){
            // dd pads the day to two digits, so the 5th renders as 05日.
            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("dd日");
            displayDay = simpleDateFormat.format(new Date(displayTime));
        }

        return displayDay;
    }

    public String getDisplayDate() {
        if(TextUtils.isEmpty(displayDate)){
            // Combines month and day; for March 5 the result is 03月05日.
            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("MM月dd日");
            displayDate = simpleDateFormat.format(new Date(displayTime));
        }

        return displayDate;
    }

    public static String getTime(long time) {
        // A time of 0 formats as 1970.01.01 00:00 in UTC and shifts by the device's offset
        // elsewhere. A new formatter is built on each call, which avoids sharing a
        // SimpleDateFormat between callers, since it is not thread-safe.
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return simpleDateFormat.format(new Date(time));
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public UserBean3 getUser() {
        return user;
    }

    public void setUser(UserBean3 user) {
        this.user = user;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ContextBean getContext() {
        return context;
    }

    public void setContext(ContextBean context) {
        this.context = context;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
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

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }
    /**
     * Nested school context. The school_name, college_name and school_id values come from
     * snake_case keys, while excellent, hidden and top are matched by field name.
     */
    public static class ContextBean{
        public int getExcellent() {
            return excellent;
        }

        public void setExcellent(int excellent) {
            this.excellent = excellent;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }
        @SerializedName("school_name")
        private String schoolName;
        @SerializedName("college_name")
        private String collegeName;
        private int excellent;
        private int hidden;
        private int top;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCollegeName() {
            return collegeName;
        }

        public void setCollegeName(String collegeName) {
            this.collegeName = collegeName;
        }

        @SerializedName("school_id")
        private String schoolId;

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }
    }
}

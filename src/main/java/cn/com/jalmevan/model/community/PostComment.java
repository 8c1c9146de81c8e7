/*
 * Holds one comment on a community post, filled by Gson from the JSON keys named in the
 * annotations or built locally by createLocalComment from the signed-in user's stored profile and
 * school. getCstName turns the nickname into the display name, adding the replied-to nickname for
 * replies, and caches the result. The role helpers test whether the roleIds string contains a
 * given digit.
 */
package cn.com.jalmevan.model.community;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import com.google.gson.annotations.SerializedName;

public class PostComment {

    /**
     * Separator placed between the two nicknames of a reply. Its four characters, spaces included,
     * are the range getCstName colors with the accent color.
     */
    private static final String RECIVE_STRING = " 回复 ";
    /**
     * Parsed once when the class loads and shared by every instance. It is the amber accent
     * applied to the reply separator.
     */
    private static int color= Color.parseColor("#ffb600");
    private static int normalColor= Color.parseColor("#333333");
    /**
     * Display name cache filled by getCstName and not mapped by any annotation here. Once it is
     * non-empty it is returned without being rebuilt.
     */
    private CharSequence cstName;
    @SerializedName("reviewId")
    private String reviewId;
    @SerializedName("floor")
    private String floor;
    @SerializedName("uid")
    private String uid;
    @SerializedName("content")
    private String content;
    @SerializedName("createAt")
    private String createAt;
    @SerializedName("replyId")
    private String replyId;
    @SerializedName("replyFloor")
    private String replyFloor;
    @SerializedName("replyUid")
    private String replyUid;
    @SerializedName("replyNickname")
    private String replyNickname;
    @SerializedName("tagName")
    private String tagName;
    @SerializedName("tagImage")
    private String tagImage;
    @SerializedName("time")
    private String time;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("sex")
    private String sex;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("schoolId")
    private String schoolId;
    @SerializedName("schoolName")
    private String schoolName;
    @SerializedName("avatar")
    private String avatar;
    /**
     * The JSON key is snake case while the field is camel case. isJdy, isTdg and isZc read this
     * value.
     */
    @SerializedName("role_ids")
    private String roleIds;

    /**
     * Builds a comment to show before the server returns one. Only reviewId, content and a fixed
     * "1秒前" creation text are set, plus the user's nickname, gender and school name when they are
     * stored. replyId stays null, so getCstName shows the plain nickname, and uid, floor and
     * avatar also stay null.
     */
    public static PostComment createLocalComment(String reviewId,String content,PostComment oldComment){
        PostComment postComment=new PostComment();
        postComment.setReviewId(reviewId);
        postComment.setContent(content);
        postComment.setCreateAt("1秒前");
        UserBean userBean= UserInfoSettingUtils.getUserBean();
        // With no signed-in user bean, nickname and sex stay null, and isBoy treats a null sex as
        // the default case.
        if(userBean!=null){
            postComment.setNickname(userBean.getNickname());
            postComment.setSex(userBean.getGender());
        }
        School shcoolInfo= UserInfoSettingUtils.getSchoolInfo();
        if(shcoolInfo!=null) {
            postComment.setSchoolName(shcoolInfo.getSchoolName());
        }
        return postComment;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyFloor(String replyFloor) {
        this.replyFloor = replyFloor;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getFloor() {
        return floor;
    }

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyFloor() {
        return replyFloor;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagImage() {
        return tagImage;
    }

    public String getTime() {
        return time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAvatar() {
        return avatar;
    }
    /**
     * A missing or empty sex counts the same as "男", so only a non-empty value other than "男"
     * returns false.
     */
    public boolean isBoy() {
        return TextUtils.isEmpty(sex)||"男".equals(sex);
    }

    /**
     * Builds the display name once and caches it. Later setter calls on nickname or the reply
     * fields do not change a result that is already cached.
     */
    public CharSequence getCstName() {
        if(!TextUtils.isEmpty(cstName)){
            return cstName;
        }
        // Null-safe local copy so the span offsets below can use its length. The non-reply branch
        // still calls getNickname, so it may cache null, and then the name is rebuilt on the next
        // call.
        String nickname=this.nickname!=null?this.nickname:"";
        // A missing replyId, or the value "0", marks a top-level comment, which is shown as the
        // nickname alone.
        if(TextUtils.isEmpty(replyId)||"0".equals(replyId)){
            cstName=getNickname();
        }else{
            // Example: nickname "Ann" gives "Ann 回复 " followed by the reply nickname. Offsets 0 to
            // 3 hold the nickname, 3 to 7 hold the separator in the accent color, and 7 to the end
            // hold the replied-to name.
            SpannableString spannableString=new SpannableString(nickname+RECIVE_STRING+getReplyNickname());
            ForegroundColorSpan  color1=new ForegroundColorSpan(color);
            ForegroundColorSpan  color2=new ForegroundColorSpan(normalColor);
            spannableString.setSpan(color2,0,nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(color1,nickname.length(),nickname.length()+RECIVE_STRING.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(color2,nickname.length()+RECIVE_STRING.length(),spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cstName=spannableString;
        }

        return cstName;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    /**
     * True when roleIds contains the character "2" anywhere, and false for null. isTdg and isZc
     * apply the same test for "3" and "8".
     */
    public boolean isJdy() {
        return roleIds!=null&&roleIds.contains("2");
    }

    public boolean isTdg() {
        return roleIds!=null&&roleIds.contains("3");
    }

    public boolean isZc(){
        return roleIds!=null&&roleIds.contains("8");
    }
}

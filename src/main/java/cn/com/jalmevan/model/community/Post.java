/*
 * Holds one community post mapped from JSON through @SerializedName keys, and derives display text
 * from it. Several getters compute a value on first call and keep it in an unannotated field, so
 * later changes to the source fields are not reflected. getTopicString joins a "#category#" tag
 * and the content into a SpannableString, where a TopicClickableSpan subclass handles clicks on
 * the tag. Role checks test roleIds for single-digit substrings.
 */
package cn.com.jalmevan.model.community;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Post {
    /**
     * Suffix appended to views by getViewsSize, so views "12" gives "12人看过".
     */
    private static final String VIEWS_TAG = "人看过";
    /**
     * Prefix used by getCommentSize, followed by the review count in parentheses.
     */
    private static final String COMMENT_TAG = "全部评论";
    @SerializedName("postsId")
    private String postsId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("content")
    private String content;
    @SerializedName("createAt")
    private String createAt;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("description")
    private String description;
    @SerializedName("categoryImg")
    private String categoryImg;
    @SerializedName("PostsSchoolId")
    private String PostsSchoolId;
    @SerializedName("city")
    private String city;
    @SerializedName("isTop")
    private String isTop;
    @SerializedName("isMain")
    private String isMain;
    @SerializedName("status")
    private String status;
    @SerializedName("views")
    private String views;
    /**
     * The one numeric counter; views and review stay strings.
     */
    @SerializedName("approve")
    private int approve;
    @SerializedName("review")
    private String review;
    @SerializedName("tagImage")
    private String tagImage;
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
    @SerializedName("isApprove")
    private boolean isApprove;
    @SerializedName("role_ids")
    private String roleIds;
    @SerializedName("image")
    private List<String> image;

    private Topic topic;
    private SpannableString topicString;
    private String viewsSize;
    private String commentSize;

    public void setPostsId(String postsId) {
        this.postsId = postsId;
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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }

    public void setPostsSchoolId(String postsSchoolId) {
        PostsSchoolId = postsSchoolId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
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

    public void setIsApprove(boolean isApprove) {
        this.isApprove = isApprove;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getPostsId() {
        return postsId;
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

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public String getPostsSchoolId() {
        return PostsSchoolId;
    }

    public String getCity() {
        return city;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getIsMain() {
        return isMain;
    }

    public String getStatus() {
        return status;
    }

    public String getViews() {
        return views;
    }

    public int getApprove() {
        return approve;
    }

    /**
     * Appends the like suffix to the int count, so 3 gives "3人点赞"; built fresh on every call.
     */
    public String getApproveString() {
        return approve + "人点赞";
    }

    public String getReview() {
        return review;
    }

    public String getTagImage() {
        return tagImage;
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

    public boolean isIsApprove() {
        return isApprove;
    }

    /**
     * Replaces a missing list with an empty ArrayList and stores it, so it never returns null and
     * items a caller adds stay on this post.
     */
    public List<String> getImage() {
        if (image == null)
            image = new ArrayList<>();
        return image;
    }

    /**
     * Treats empty or null sex as "男"; any other value returns false.
     */
    public boolean isBoy() {
        return TextUtils.isEmpty(sex) || "男".equals(sex);
    }

    /**
     * Builds the spannable once and caches it; later calls return the cached one even if a
     * different span is passed, so the span from the first call keeps handling clicks.
     */
    public SpannableString getTopicString(TopicClickableSpan topicClickableSpan) {
        if (topicString == null)
            topicString = get(topicClickableSpan);

        return topicString;
    }

    /**
     * views + VIEWS_TAG is never empty, so the text is fixed at the first call and later setViews
     * calls do not change it.
     */
    public String getViewsSize() {
        if (TextUtils.isEmpty(viewsSize)) {
            viewsSize = views + VIEWS_TAG;
        }
        return viewsSize;
    }

    /**
     * Subclasses supply onClick; this base only fixes how the tag text is drawn.
     */
    public abstract static class TopicClickableSpan extends ClickableSpan {
        /**
         * Parsed once when the class loads and shared by all instances.
         */
        private static int color = Color.parseColor("#ffb600");

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link color and underline first; the two lines after it
            // override them with the fixed color and no underline.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    private SpannableString get(TopicClickableSpan topicClickableSpan) {
        // Worked example: categoryName "Food" and content "hi" give "#Food#hi" with start 6, so
        // the click span covers 0 to 6 and the black span 6 to 8.
        String str = "#" + categoryName + "#";
        int start = str.length();
        ForegroundColorSpan span = new ForegroundColorSpan(0xff000000);
        SpannableString spannable = new SpannableString(str + content);
        // The content part is drawn in opaque black; EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the span.
        spannable.setSpan(span, start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(topicClickableSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Reads isMain, not the isTop field, and is true only for the exact string "1".
     */
    public boolean isTop() {
        return "1".equals(isMain);
    }

    /**
     * Creates the Topic on first call from categoryId and categoryName as they are then; later
     * setter calls do not update it.
     */
    public Topic getTopic() {
        if (topic == null) {
            topic = new Topic();
            topic.setCategoryId(categoryId);
            topic.setCategoryName(categoryName);
        }
        return topic;
    }

    /**
     * Caches only when review is non-empty and not "0"; otherwise it returns null and checks again
     * on the next call. For review "5" it gives "全部评论(5)".
     */
    public String getCommentSize() {
        if (TextUtils.isEmpty(commentSize)) {
            if (!TextUtils.isEmpty(review) && !"0".equals(review)) {
                commentSize = COMMENT_TAG + "(" + review + ")";
            }
        }
        return commentSize;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    /**
     * Role checks are substring tests on roleIds, so "2,3" makes both isJdy and isTdg true; null
     * gives false.
     */
    public boolean isJdy() {
        return roleIds != null && roleIds.contains("2");
    }

    public boolean isTdg() {
        return roleIds != null && roleIds.contains("3");
    }
    public boolean isZc() {
        return roleIds != null && roleIds.contains("8");
    }
}

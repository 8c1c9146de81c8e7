/*
 * Holds a post's full detail as parsed by Gson from the annotated JSON keys, plus two lazily
 * derived values. getCommentSize builds a comment-count label from review, and getPost copies a
 * subset of the fields into a Post. Both cache their result in a field, so values set after the
 * first call are not reflected. getApproveString formats the like count afresh on each call.
 */
package cn.com.jalmevan.model.community;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostDetail {
    /**
     * Label prefix for getCommentSize; the count is appended inside ASCII parentheses.
     */
    private  static final String COMMENT_TAG="全部评论";
    @SerializedName("postsId")
    private String postsId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("content")
    private String content;
    @SerializedName("status")
    private String status;
    @SerializedName("isTop")
    private String isTop;
    @SerializedName("isCategoryTop")
    private String isCategoryTop;
    @SerializedName("views")
    private String views;
    /**
     * Parsed as an int, unlike the other counters here such as views and review, which stay
     * strings.
     */
    @SerializedName("approve")
    private int approve;
    /**
     * Comment count held as a string. getCommentSize builds no label when it is empty or "0".
     */
    @SerializedName("review")
    private String review;
    @SerializedName("createAt")
    private String createAt;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("tagName")
    private String tagName;
    @SerializedName("tagImage")
    private String tagImage;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("schoolId")
    private String schoolId;
    @SerializedName("sex")
    private String sex;
    @SerializedName("enounce")
    private String enounce;
    @SerializedName("schoolName")
    private String schoolName;
    /**
     * Exposed through isIsApprove and setIsApprove, and copied into the Post built by getPost.
     */
    @SerializedName("isApprove")
    private boolean isApprove;
    @SerializedName("image")
    private List<String> image;
    /**
     * Has no JSON annotation and is filled lazily by getCommentSize.
     */
    private String commentSize;
    @SerializedName("role_ids")
    private String roleIds;
    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }public void setPostsId(String postsId) {
        this.postsId = postsId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setIsCategoryTop(String isCategoryTop) {
        this.isCategoryTop = isCategoryTop;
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

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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

    public String getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getIsCategoryTop() {
        return isCategoryTop;
    }

    public String getViews() {
        return views;
    }

    public int getApprove() {
        return approve;
    }

    public String getReview() {
        return review;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagImage() {
        return tagImage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSex() {
        return sex;
    }

    public String getEnounce() {
        return enounce;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public boolean isIsApprove() {
        return isApprove;
    }

    public List<String> getImage() {
        return image;
    }


    /**
     * Example: review "12" with no label built yet gives "全部评论(12)". When review is null, empty or
     * "0" the field is returned unchanged. A label that was already built is therefore kept even
     * if review later becomes "0".
     */
    public String getCommentSize() {
        if(TextUtils.isEmpty(commentSize)&&!TextUtils.isEmpty(review)&&!"0".equals(review)){
            commentSize=COMMENT_TAG+"("+review+")";
        }
        return commentSize;
    }

    /**
     * Concatenates on every call, so approve 5 gives "5人点赞".
     */
    public String getApproveString(){
        return approve+"人点赞";
    }
    /**
     * Cache for getPost; it stays null until the first call.
     */
    private Post post;
    /**
     * Creates the Post on the first call only, copying sixteen fields. status, isTop,
     * isCategoryTop, tagName, tagImage, schoolId, sex and enounce are not copied to it.
     */
    public Post getPost(){
        if(post==null){
            post=new Post();
            post.setAvatar(getAvatar());
            post.setNickname(getNickname());
            post.setSchoolName(getSchoolName());
            post.setCreateAt(getCreateAt());
            post.setCategoryId(getCategoryId());
            post.setCategoryName(getCategoryName());
            post.setViews(getViews());
            post.setApprove(getApprove());
            post.setReview(getReview());
            post.setIsApprove(isIsApprove());
            post.setImage(getImage());
            post.setUid(getUid());
            post.setGroupId(getGroupId());
            post.setPostsId(getPostsId());
            post.setContent(getContent());
            post.setRoleIds(getRoleIds());
        }
        return post;
    }
}

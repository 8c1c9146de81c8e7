/*
 * Carries one comment: the commenter's avatar, nickname, school and id, the comment text and its
 * time, the user it answers, and its like state. Every field is read and written through its own
 * accessor, with no checks or derived values.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandShopCommentBean implements Serializable {
    private String userAvatarUrl;
    private String userNickname;
    /**
     * The time is kept as received text; nothing here parses it or orders comments by it.
     */
    private String createTime;
    private String userSchoolName;
    /**
     * Unlike userId, which is a string, targetId and commentId are ints, so they read 0 when never
     * set.
     */
    private int targetId;
    private String commentContent;
    private String targetUserName;
    /**
     * likeIt and likeItTotal are independent: neither setter changes the other, so a like toggled
     * here leaves the count as it was.
     */
    private boolean likeIt;
    private int commentId;
    private int likeItTotal;
    private String userId;

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserSchoolName() {
        return userSchoolName;
    }

    public void setUserSchoolName(String userSchoolName) {
        this.userSchoolName = userSchoolName;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public boolean isLikeIt() {
        return likeIt;
    }

    public void setLikeIt(boolean likeIt) {
        this.likeIt = likeIt;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getLikeItTotal() {
        return likeItTotal;
    }

    public void setLikeItTotal(int likeItTotal) {
        this.likeItTotal = likeItTotal;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

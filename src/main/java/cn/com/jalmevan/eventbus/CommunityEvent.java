/*
 * Mutable holder with a private field, getter and setter for each value: a list position, an
 * approval flag and an approval count, plus a post id and comment and view counts. The approval
 * count is an int, but the comment and view counts are stored as String. No constructor is
 * declared, so until set, fields read 0, false or null.
 */
package cn.com.jalmevan.eventbus;

public class CommunityEvent {
    private  int position;
    private boolean isApprove;
    private int approveNum;
    private String commentNum;
    private String postId;
    private String viewNum;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isApprove() {
        return isApprove;
    }

    public void setIsApprove(boolean isApprove) {
        this.isApprove = isApprove;
    }

    public int getApproveNum() {
        return approveNum;
    }

    public void setApproveNum(int approveNum) {
        this.approveNum = approveNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}

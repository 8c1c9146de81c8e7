/*
 * Holds one comment reply as plain fields with getters and setters: the replier's id, name, avatar
 * and level icon, the reply text and time, an optional quoted reply, and a like count with the
 * viewer's own like flag. Only getQuoteUserName changes a value on the way out. Every other getter
 * returns the stored field as is.
 */
package cn.com.jalmevan.takeout.main.bean;

public class TakeoutCommentReplyBaseBean {
    /**
     * 评论详情id
     */
    private long estimateReplyId;
    /**
     * 当前评论用户id
     */
    private long userId;
    /**
     * 当前评论用户名
     */
    private String userName;
    /**
     * 当前评论用户头像
     */
    private String userAvatar;
    /**
     * 当前评论内容
     */
    private String content;

    /**
     * 引用评论id
     */
    private long quoteId;
    /**
     * 引用评论用户名
     */
    private String quoteUserName;
    /**
     * 引用评论内容
     */
    private String quoteContent;
    /**
     * 当前评论时间
     */
    private String date;
    /**
     * 发布评论用户标识
     */
    private String replyUserId;
    /**
     * 评论点赞数量
     */
    private int zanUserCounts;
    /**
     * 登录用户是否点赞
     */
    private int isZan;
    /**
     * 用户等级图标地址
     */
    private String levelPic;

    /**
     * The reply's own id defaults to 0 when never set, as do userId and quoteId, since all three
     * are primitive longs.
     */
    public long getEstimateReplyId() {
        return estimateReplyId;
    }

    public void setEstimateReplyId(long estimateReplyId) {
        this.estimateReplyId = estimateReplyId;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    /**
     * replyUserId is a String while userId is a long; they are separate fields and nothing here
     * keeps them in step.
     */
    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(long quoteId) {
        this.quoteId = quoteId;
    }

    /**
     * Returns an empty string instead of null, so callers can print or concatenate the quoted name
     * directly; quoteContent has no such guard and may still come back null.
     */
    public String getQuoteUserName() {
        return quoteUserName ==null?"":quoteUserName;
    }

    public void setQuoteUserName(String quoteUserName) {
        this.quoteUserName = quoteUserName;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getZanUserCounts() {
        return zanUserCounts;
    }

    public void setZanUserCounts(int zanUserCounts) {
        this.zanUserCounts = zanUserCounts;
    }

    /**
     * isZan is kept as the raw int and returned unchanged, so callers decide which values mean
     * liked; zanUserCounts is not adjusted when isZan changes.
     */
    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }
}

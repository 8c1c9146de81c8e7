package cn.com.jalmevan.community.newVersion.model;

/**
 * Plain holder for an admin action on a feed. It has no logic. Every field is a primitive, so a
 * value that is never set reads as 0 rather than null. Any meaning for 0 has to be agreed with
 * whoever reads the bean.
 */
public class AdminActionFeedBean {

    /**
     * feed ID
     */
    private long feedId;
    /**
     * 行为，1 审核通过 2 审核拒绝.
     */
    private int adminActionType;

    /**
     * actionType =1 subjectType = 15，
     * 根据数据字典:ChannelContentAdminSubjectType取值
     * 1 ：优质；
     * 2 ：热门；
     * 3 ：置顶；
     * 4 ：已认证；
     * 5 ：封禁；
     * 6 ：下架；
     * 7 ：恢复.
     * 8 ：频道内频道推荐
     * 9 ：频道内全局推荐
     * actionType =2 subjectType = 2.默认为2，因为反馈接口只会反馈2
     */
    private int subjectType;

    /**
     * feed 类型
     * <p>
     * FEED_TEXT = 1;
     * // 1. 文本
     * FEED_PICTURE = 2;
     * // 2. 图片
     * FEED_VIDEO = 3;
     * // 视频
     * FEED_RECOMMEND = 4;
     * // 推荐频道
     * FEED_EVENT = 5;
     * // 活动
     * FEED_FORWARD = 6;
     * // 转发
     * FEED_ANSWER = 7;
     * // 回答
     * FEED_COMMENT = 8;
     * // 评论
     * FEED_VOTE = 9;
     * //问答
     * FEED_PRACTICE = 10;
     * //实践活动
     */
    private int feedType;

    /**
     * feed的子类型 非0时表示特殊～
     * 目前转发中转发活动具有独特性
     * 1：转发普通feed
     * 2：转发内建活动
     */
    private int subFeedType;

    /**
     * FEED_TEXT = 1;
     * // 1. 文本
     * FEED_PICTURE = 2;
     * // 2. 图片
     * FEED_VIDEO = 3;
     * // 视频
     * FEED_RECOMMEND = 4;
     * // 推荐频道
     * FEED_EVENT = 5;
     * // 活动
     * FEED_FORWARD = 6;
     * // 转发【 #holder_refid#：评论ID】
     * FEED_ANSWER = 7;
     * // 回答 【 #holder_refid#：问题ID】
     * FEED_COMMENT = 8;
     * // 评论 【 #holder_refid#：评论ID】
     * FEED_VOTE = 9;
     * //问答【 #holder_refid#：问题ID,【 #holder_classifyid#：回答ID】
     * FEED_PRACTICE = 10;
     * //实践活动
     */
    private long holderRefId;

    /**
     * FEED_TEXT = 1;
     * // 1. 文本
     * FEED_PICTURE = 2;
     * // 2. 图片
     * FEED_VIDEO = 3;
     * // 视频
     * FEED_RECOMMEND = 4;
     * // 推荐频道
     * FEED_EVENT = 5;
     * // 活动
     * FEED_FORWARD = 6;
     * // 转发【 #holder_refid#：评论ID】
     * FEED_ANSWER = 7;
     * // 回答 【 #holder_refid#：问题ID】
     * FEED_COMMENT = 8;
     * // 评论 【 #holder_refid#：评论ID】
     * FEED_VOTE = 9;
     * //问答【 #holder_refid#：问题ID,【 #holder_classifyid#：回答ID】
     * FEED_PRACTICE = 10;
     * //实践活动
     */
    private long holderClassifyId;

    /**
     * The getters and setters pass values through unchanged. No range is checked, so a subjectType
     * or feedType outside the listed codes is stored as given.
     */
    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public int getAdminActionType() {
        return adminActionType;
    }

    public void setAdminActionType(int adminActionType) {
        this.adminActionType = adminActionType;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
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

    public long getHolderRefId() {
        return holderRefId;
    }

    public void setHolderRefId(long holderRefId) {
        this.holderRefId = holderRefId;
    }

    public long getHolderClassifyId() {
        return holderClassifyId;
    }

    public void setHolderClassifyId(long holderClassifyId) {
        this.holderClassifyId = holderClassifyId;
    }
}

/*
 * Carries the query settings for one feed request. Callers chain the nested Builder's setters and
 * finish with builder(), which passes the collected values to the ten-argument constructor in a
 * fixed order. After that, only queryScope can still be changed, through its setter. Values the
 * Builder never set keep Java defaults: 0 for the int codes and null for the String and Long ids.
 */
package cn.com.jalmevan.community.newVersion.model;

public class FeedRequestParam {

    /**
     * subject : office:0,feed:1
     * feedType : 1:module feed,2:给老师点赞列表
     * subFeedType : 2:班级,3:学院,4:行政班
     * userId :
     * holderRefId : 1
     * holderClassifyId :
     * locationType : 0:同学校,1:同班级
     * actionType : 0:全部,1:文章,2:日志,3:预告,4:说说,5:好文,6:视频
     * tagId : 1
     * queryScope : 0:全部feed,1:我发布的
     */

    private String subjectType;
    private int feedType;
    private int subFeedType;
    private String userId;
    private Long holderRefId;
    private Long holderClassifyId;
    private int locationType;
    private int actionType;
    private Long tagId;
    private int queryScope;

    public String getSubjectType() {
        return subjectType;
    }

    public int getFeedType() {
        return feedType;
    }

    public int getSubFeedType() {
        return subFeedType;
    }

    public String getUserId() {
        return userId;
    }

    public Long getHolderRefId() {
        return holderRefId;
    }

    public Long getHolderClassifyId() {
        return holderClassifyId;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getActionType() {
        return actionType;
    }

    public int getQueryScope() {
        return queryScope;
    }

    /**
     * This is the only mutator on a built request. All other values are fixed by the constructor.
     */
    public void setQueryScope(int queryScope) {
        this.queryScope = queryScope;
    }

    public Long getTagId() {
        return tagId;
    }

    /**
     * Argument order matters because builder() passes its fields by position. Swapping two
     * parameters of the same type, such as feedType and subFeedType or holderRefId and tagId,
     * would still compile but mix the values up.
     */
    public FeedRequestParam(String subjectType, int feedType, int subFeedType, String userId, Long holderRefId,
                            Long holderClassifyId, int locationType, int actionType, Long tagId, int queryScope) {
        this.subjectType = subjectType;
        this.feedType = feedType;
        this.subFeedType = subFeedType;
        this.userId = userId;
        this.holderRefId = holderRefId;
        this.holderClassifyId = holderClassifyId;
        this.locationType = locationType;
        this.actionType = actionType;
        this.tagId = tagId;
        this.queryScope = queryScope;
    }

    /**
     * Mutable collector for a FeedRequestParam. Each setter stores one value and returns this, so
     * calls chain as new Builder().feedType(1).tagId(5L).builder().
     */
    public static class Builder {

        private String subjectType;
        private int feedType;
        private int subFeedType;
        private String userId;
        private Long holderRefId;
        private Long holderClassifyId;
        private Long latitude;
        private Long longtitude;
        //主要学校
        private String schoolId;
        private String deviceId;
        private int locationType;
        private int actionType;
        private Long tagId;
        private int queryScope;

        /**
         * Creates a new FeedRequestParam from the current values. The Builder stays usable, so
         * calling this again yields another request with the same settings plus any changes made
         * in between.
         */
        public FeedRequestParam builder() {
            return new FeedRequestParam(subjectType, feedType, subFeedType, userId, holderRefId,
                    holderClassifyId, locationType, actionType, tagId,queryScope);
        }

        public Builder subjectType(String subjectType) {
            this.subjectType = subjectType;
            return this;
        }

        public Builder feedType(int feedType) {
            this.feedType = feedType;
            return this;
        }

        public Builder subFeedType(int subFeedType) {
            this.subFeedType = subFeedType;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder holderRefId(Long holderRefId) {
            this.holderRefId = holderRefId;
            return this;
        }

        public Builder holderClassifyId(Long holderClassifyId) {
            this.holderClassifyId = holderClassifyId;
            return this;
        }

        public Builder locationType(int locationType) {
            this.locationType = locationType;
            return this;
        }

        public Builder actionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder tagId(Long tagId) {
            this.tagId = tagId;
            return this;
        }

        public Builder queryScope(int queryScope) {
            this.queryScope = queryScope;
            return this;
        }
    }
}

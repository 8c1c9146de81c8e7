/*
 * Read-only holder of a jump target: every field has a getter and no setter here, so an unset
 * goodsId or sortRule reads as 0 and an unset string as null.
 */
package cn.com.telsalia.commony.model.jump;

/**
 * Where a pushed message or banner leads.
 */
public class JumpBean implements java.io.Serializable {
    private long goodsId;
    private String categoryIds;
    private int sortRule;
    private String title;
    private String url;
    private String postId;
    private String activityId;

    public long getGoodsId() {
        return goodsId;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public int getSortRule() {
        return sortRule;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPostId() {
        return postId;
    }

    public String getActivityId() {
        return activityId;
    }
}

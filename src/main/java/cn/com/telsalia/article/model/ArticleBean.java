/*
 * Holds one article as a Serializable value. Every field has a getter, but only upFlag and upCt
 * have setters, so they are the only fields a caller can change once the object exists.
 */
package cn.com.telsalia.article.model;

/**
 * An article of the purchasing app: a business story (postType 1) or a brand story.
 */
public class ArticleBean implements java.io.Serializable {
    private String id;
    private int postType;
    private String title;
    private String content;
    private String longContent;
    private String channelName;
    private String brandCode;
    private String brandImage;
    private String createTime;
    private java.util.List<String> imagesList;
    /**
     * Writable through setUpFlag; kept next to upCt so a page can update both in place on the same
     * bean.
     */
    private int upFlag;
    private int upCt;

    public String getId() {
        return id;
    }

    public int getPostType() {
        return postType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLongContent() {
        return longContent;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public java.util.List<String> getImagesList() {
        // Returns the stored list itself, not a copy, so a caller's changes show up in this bean;
        // it can be null, since nothing here assigns it.
        return imagesList;
    }

    public int getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(int upFlag) {
        this.upFlag = upFlag;
    }

    public int getUpCt() {
        return upCt;
    }

    public void setUpCt(int upCt) {
        this.upCt = upCt;
    }
}

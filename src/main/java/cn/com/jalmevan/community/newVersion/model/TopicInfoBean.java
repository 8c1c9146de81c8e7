/*
 * Holds one topic's details, with counters and times kept as wrapper types so that a missing value
 * stays null. Alongside the plain accessors it offers display helpers: showNumFormat shortens
 * large counts into 万 units, showTimeFormat renders publishTime, and two format getters shorten
 * the keyword and lead. Those two getters write the shortened text back into the field. After the
 * first call, getKeyword and getLead also return the shortened form.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils;

/**
 * 话题详情
 */

public class TopicInfoBean {
    /**
     * 标签ID
     */
    private long id;
    /**
     * 话题名（唯一）
     */
    private String name;
    /**
     * 内容
     */
    private String content;
    /**
     * 图片链接
     */
    private String imageUrl;

    /**
     * 导语
     */
    private String lead;
    /**
     * 关键词
     */
    private String keyword;

    /**
     * 指定排序0:降序，1:升序
     */
    private int displayOrder;
    /**
     * 状态1: 可用,2: 下线,3: 删除
     */
    private int status;
    /**
     * 更新时间
     */
    private Long updateTime;
    /**
     * 发布时间
     */
    private Long publishTime;
    /**
     * 浏览量
     */
    private Integer viewCt;
    /**
     * 点赞量
     */
    private Integer upCt;
    /**
     * 评论量
     */
    private Integer commentCt;
    /**
     * 分享量
     */
    private Integer shareCt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getViewCt() {
        return viewCt;
    }

    public void setViewCt(Integer viewCt) {
        this.viewCt = viewCt;
    }

    public Integer getUpCt() {
        return upCt;
    }

    public void setUpCt(Integer upCt) {
        this.upCt = upCt;
    }

    public Integer getCommentCt() {
        return commentCt;
    }

    public void setCommentCt(Integer commentCt) {
        this.commentCt = commentCt;
    }

    public Integer getShareCt() {
        return shareCt;
    }

    public void setShareCt(Integer shareCt) {
        this.shareCt = shareCt;
    }

    /**
     * Takes any counter, such as getViewCt(). Null gives "0" and values below 100000 are shown as
     * they are. Larger values are divided by 10000 with integer division, so 123456 becomes "12万"
     * and 199999 becomes "19万".
     */
    public String showNumFormat(Integer ct){
        if (ct == null){
            return "0";
        }
        if (ct < 100000){
            return String.valueOf(ct);
        }else{
            return (ct / 10000) + "万";
        }
    }

    /**
     * Returns "" when publishTime is null. Otherwise it joins UcTimeUtils' date and time text for
     * publishTime with two spaces.
     */
    public String showTimeFormat() {
        if (publishTime == null) {
            return "";
        }
        return UcTimeUtils.getShowDate(publishTime, true) + "  " + UcTimeUtils.getShowTime(publishTime);
    }

    /**
     * A keyword longer than 10 characters is cut to its first 10 plus "...", and the result is
     * stored back into keyword. A repeat call gives the same text: "abcdefghijklmn" becomes
     * "abcdefghij...", and those 13 characters are cut again to the same 10 plus "...".
     */
    public String getKeywordFormat() {
        if (keyword == null) {
            return "";
        }
        if (keyword.length() > 10) {
            keyword = keyword.substring(0, 10) + "...";
        }
        return keyword;
    }

    /**
     * Works like getKeywordFormat with a 14-character limit. For example, a 20-character lead
     * becomes its first 14 characters plus "...", which is saved back into lead.
     */
    public String getLeadFormat() {
        if (lead == null) {
            return "";
        }
        if (lead.length() > 14) {
            lead = lead.substring(0, 14) + "...";
        }
        return lead;
    }
}

/*
 * Gson model for one liked post: creation time, content, like count and post id, each bound to its
 * JSON key by annotation. showTimeFormat2022 turns the stored createTime into display text through
 * UcTimeUtils.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 点赞帖子
 */

public class PostLoveBean {
    /**
     * 创建时间Date:
     */
    @SerializedName("createTime")
    private long createTime;
    /**
     * 内容
     */
    @SerializedName("content")
    private String content;
    /**
     * 点赞数
     */
    @SerializedName("clueNum")
    private int clueNum;
    /**
     * 帖子id
     */
    @SerializedName("postId")
    private String postId;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getClueNum() {
        return clueNum;
    }

    public void setClueNum(int clueNum) {
        this.clueNum = clueNum;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * Joins the date text and time text from UcTimeUtils' 2022 helpers with two spaces; the true
     * flag goes only to the date helper. There is no null check, because createTime is a primitive
     * and defaults to 0 when the key is absent.
     */
    public String showTimeFormat2022() {
        return UcTimeUtils.getShowDate2022(createTime, true) + "  " + UcTimeUtils.getShowTime2022(createTime);
    }

}

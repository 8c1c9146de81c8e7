/*
 * Serializable record of a clue post with its author's details, plus two display helpers.
 * getUserVipImage turns the author's level into a drawable resource id through FeedUserBean's
 * reflective lookup. showTimeFormat2022 joins a date string and a time string built from
 * createTime with two spaces. Everything else is plain getters and setters.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A love-wall clue: a short post about a post, by a user or anonymous (anonymous 1 shows the author).
 */
public class ClueBean implements Serializable {
    private String postId;
    private String content;
    private List<String> imageList;
    /**
     * createTime is passed unchanged to both time helpers, so its unit is whatever those helpers
     * expect. It reads 0 until set.
     */
    private long createTime;
    private int anonymous;
    private String userId;
    private String nickname;
    private String avatar;
    private String snsSchool;
    /**
     * level drives getUserVipImage; levelName and color are stored separately and are not derived
     * from it.
     */
    private int level;
    private String levelName;
    private String color;

    /**
     * The badge of the author's member level; 0 when the level has none.
     */
    public int getUserVipImage() {
        // For level 3 this reads the R.drawable field icon_vip_tag_3 by reflection, so supporting
        // a new level only needs a drawable with that name, with no code change.
        return FeedUserBean.getVipImage(level);
    }

    public String showTimeFormat2022() {
        // The date and the time come from two separate UcTimeUtils calls on the same createTime
        // and are joined by exactly two spaces.
        return UcTimeUtils.getShowDate2022(createTime, true) + "  " + UcTimeUtils.getShowTime2022(createTime);
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSnsSchool() {
        return snsSchool;
    }

    public void setSnsSchool(String snsSchool) {
        this.snsSchool = snsSchool;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

/*
 * Stores the activity info response as Gson fills it: cover and title texts, an end-time text with
 * a countdown, the player count text, rule lines and two video lists. Apart from countDown, each
 * field maps to the JSON key of the same name. Fields missing from the response stay null, or 0
 * for the countdown. The class only stores data and computes nothing from it.
 */
package cn.com.jalmevan.community.newVersion.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HottestActivityInfoBean {
    //活动信息接口
    /**
     * "cover": "高考状元候选人");//活动封面标题
     * "coundDown": 36000,//活动结束剩余时间, 单位秒
     * "playerNumInfo": "活动已有5位热门选手加入",//支持更换
     * "matchVideo": [{
     * "url": "",
     * "cover": "",
     * "title": "惜时如金"
     * }],//支持更换
     * "interestVideo": [{
     * "url": "",
     * "cover": "",
     * "title": "字体很漂亮"
     * }],//支持更换
     * "timeInfo": "活动结束时间: yyyy-MM-dd HH:mm:ss"
     * "voteInfo": [
     * "1. 发布作品成功的用户，处于点赞状态中的用户中才可以去给作品点赞;",
     * "2. 作品的赞由点赞用户的赞金组成，点赞成功后，赞金就会被赠出;"，
     * "3. 点赞将优先消耗你免费赞金，如果免费赞金拥有量不足，将消耗你购买的赞金;");//支持更换
     */
            private String cover;
            private String coverTitle;
            private String title; //hottest page : H5
            private String timeInfo;
            /**
             * The response key is spelled coundDown, so this annotation is what binds it to
             * countDown. Without the annotation the value would stay 0.
             */
            @SerializedName("coundDown")
            private long countDown;
            /**
             * One entry per rule line, kept in the order the response lists them. The list is null
             * when the key is absent.
             */
            private List<String>  voteInfo;
            private String playerNumInfo;
            /**
             * Both video lists reuse FeedVideoBean. They are null, not empty, when the response
             * omits them.
             */
            private List<FeedVideoBean> matchVideo;
            private List<FeedVideoBean> interestVideo;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverTitle() {
        return coverTitle;
    }

    public void setCoverTitle(String coverTitle) {
        this.coverTitle = coverTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public List<String> getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(List<String> voteInfo) {
        this.voteInfo = voteInfo;
    }

    public String getPlayerNumInfo() {
        return playerNumInfo;
    }

    public void setPlayerNumInfo(String playerNumInfo) {
        this.playerNumInfo = playerNumInfo;
    }

    public List<FeedVideoBean> getMatchVideo() {
        return matchVideo;
    }

    public void setMatchVideo(List<FeedVideoBean> matchVideo) {
        this.matchVideo = matchVideo;
    }

    public List<FeedVideoBean> getInterestVideo() {
        return interestVideo;
    }

    public void setInterestVideo(List<FeedVideoBean> interestVideo) {
        this.interestVideo = interestVideo;
    }
}

/*
 * Gson model for one vote detail: the vote record with its rank and score, the player's id, nested
 * PlayerInfoBean details, and a userRank list of VoterInfoBean entries. Snake_case and short JSON
 * keys are bound to camel-case fields by annotation, while rank, score and userRank map by field
 * name.
 */
package cn.com.jalmevan.community.newVersion.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoteDetailBean {
    //投票详情接口
    /**
     * id : 14
     * activity_id : 1
     * vote_type : player
     * rank : 1排名
     * score : 240投票
     * oid : 3选手编号
     */
    private String id;
    @SerializedName("activity_id")
    private String activityId;
    @SerializedName("vote_type")
    private String voteType;
    private int rank;
    private int score;
    @SerializedName("oid")
    private String oId;
    @SerializedName("oinfo")
    private PlayerInfoBean oInfo;

    /**
     * Filled from the userRank key by field name, and null when the response omits it.
     */
    private List<VoterInfoBean> userRank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    public PlayerInfoBean getoInfo() {
        return oInfo;
    }

    public void setoInfo(PlayerInfoBean oInfo) {
        this.oInfo = oInfo;
    }

    public List<VoterInfoBean> getUserRank() {
        return userRank;
    }

    public void setUserRank(List<VoterInfoBean> userRank) {
        this.userRank = userRank;
    }

    /**
     * Same rule as TopicInfoBean.showNumFormat, but for a primitive, so there is no null case.
     * 99999 stays "99999", while 250000 / 10000 gives "25万".
     */
    public String showNumFormat(int ct){
        if (ct < 100000){
            return String.valueOf(ct);
        }else{
            return (ct / 10000) + "万";
        }
    }
}

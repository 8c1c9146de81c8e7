/*
 * Gson model for one player entry in the hottest activity list: record id, activity id, vote type,
 * score, and the player's own id and details. Fields without annotations map to JSON keys of the
 * same name. That is why activity_id and vote_type keep their snake_case names and getters.
 */
package cn.com.jalmevan.community.newVersion.model;

import com.google.gson.annotations.SerializedName;

public class HottestPlayerBean {
    /**
     * id : 1
     * activity_id : 1
     * vote_type : player
     * oid : 1事件编号（活动用户编号）
     * oinfo : {}
     */

    private int id;
    private String activity_id;
    private String vote_type;
    /**
     * The keys oid and oinfo are bound by annotation to oId and oInfo. oInfo is parsed as a nested
     * PlayerInfoBean object.
     */
    @SerializedName("oid")
    private String oId;
    @SerializedName("oinfo")
    private PlayerInfoBean oInfo;
    private int score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getVote_type() {
        return vote_type;
    }

    public void setVote_type(String vote_type) {
        this.vote_type = vote_type;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

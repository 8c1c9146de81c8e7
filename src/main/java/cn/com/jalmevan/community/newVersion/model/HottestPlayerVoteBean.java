package cn.com.jalmevan.community.newVersion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A contest player with his votes, his rank and the votes he lacks to the one above.
 */
public class HottestPlayerVoteBean implements Serializable {
    private String id;
    private int score;
    private int rank;
    private int distScore;

    @SerializedName("oinfo")
    private PlayerInfoBean oInfo;

    public PlayerInfoBean getoInfo() {
        return oInfo;
    }

    public void setoInfo(PlayerInfoBean oInfo) {
        this.oInfo = oInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDistScore() {
        return distScore;
    }

    public void setDistScore(int distScore) {
        this.distScore = distScore;
    }
}

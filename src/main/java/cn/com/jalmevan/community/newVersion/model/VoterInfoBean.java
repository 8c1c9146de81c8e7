package cn.com.jalmevan.community.newVersion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user who voted for a player, with his votes.
 */
public class VoterInfoBean implements Serializable {
    private int uid;
    private int voteNum;

    @SerializedName("uinfo")
    private UserInfo uinfo;

    public UserInfo getUinfo() {
        return uinfo;
    }

    public void setUinfo(UserInfo uinfo) {
        this.uinfo = uinfo;
    }

    /**
     * The voter's name as the ranking shows it.
     */
    public static class UserInfo implements Serializable {
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}

/*
 * Gson model pairing a VIP flag, read as an int from the JSON key is_vip, with a RankBean.
 */
package cn.com.jalmevan.myshop.promotion.mode;

import com.google.gson.annotations.SerializedName;

public class RankListBean {
    @SerializedName("is_vip")
    private int isVip;
    private RankBean rank;

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public RankBean getRank() {
        return rank;
    }

    public void setRank(RankBean rank) {
        this.rank = rank;
    }
}

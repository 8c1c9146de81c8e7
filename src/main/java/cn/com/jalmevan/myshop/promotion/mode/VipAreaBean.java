/*
 * Gson model for the VIP area response, holding two goods lists from the JSON keys vip and no_vip;
 * VipAreaFragment shows one of them depending on whether the user is a VIP.
 */
package cn.com.jalmevan.myshop.promotion.mode;

import cn.com.jalmevan.myshop.tab.mode.GoodsBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipAreaBean {
    @SerializedName("no_vip")
    private List<GoodsBean> noVipList;
    @SerializedName("vip")
    private List<GoodsBean> vipList;

    public List<GoodsBean> getNoVipList() {
        return noVipList;
    }

    public void setNoVipList(List<GoodsBean> noVipList) {
        this.noVipList = noVipList;
    }

    public List<GoodsBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<GoodsBean> vipList) {
        this.vipList = vipList;
    }
}

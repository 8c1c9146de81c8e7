/*
 * Gson model for a home tab detail response, mapping the "tab_detail" list and the "is_vip" flag
 * onto plain fields with getters and setters.
 */
package cn.com.jalmevan.myshop.tab.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeTabDetailBean {
    @SerializedName(value = "tab_detail")
    private List<HomeTagBean> itemDetailList;
    @SerializedName(value = "is_vip")
    private int vipType;//0非vip，1是vip

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public List<HomeTagBean> getItemDetailList() {
        return itemDetailList;
    }

    public void setItemDetailList(List<HomeTagBean> itemDetailList) {
        this.itemDetailList = itemDetailList;
    }
}

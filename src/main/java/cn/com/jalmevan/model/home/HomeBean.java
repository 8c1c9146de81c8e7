/*
 * Gson model for a home page payload: banner, icon and marketing entries share the BannerList
 * element type, while hotGoodsList is a single string despite its name.
 */
package cn.com.jalmevan.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {

    @SerializedName("bannerList")
    @Expose
    private List<BannerList> bannerList = new ArrayList<>();
    @SerializedName("iconList")
    @Expose
    private List<BannerList> iconList = new ArrayList<>();
    @SerializedName("marketingList")
    @Expose
    private List<BannerList> marketingList = new ArrayList<>();
    @SerializedName("hotGoodsList")
    @Expose
    private String hotGoodsList;

    public List<BannerList> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BannerList> getIconList() {
        return iconList;
    }

    public void setIconList(List<BannerList> iconList) {
        this.iconList = iconList;
    }

    public List<BannerList> getMarketingList() {
        return marketingList;
    }

    public void setMarketingList(List<BannerList> marketingList) {
        this.marketingList = marketingList;
    }

    public String getHotGoodsList() {
        return hotGoodsList;
    }

    public void setHotGoodsList(String hotGoodsList) {
        this.hotGoodsList = hotGoodsList;
    }
}

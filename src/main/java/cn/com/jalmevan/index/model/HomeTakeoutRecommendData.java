/*
 * Holds a display name, display tips and a list of HomeGoodProductBean items named shopList, all
 * behind plain getters and setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeTakeoutRecommendData implements Serializable {
    private String showName;
    private String showTips;
    /**
     * shopList is typed to HomeGoodProductBean; it is stored and returned uncopied and is null
     * until set.
     */
    private List<HomeGoodProductBean> shopList;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public List<HomeGoodProductBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<HomeGoodProductBean> shopList) {
        this.shopList = shopList;
    }
}

/*
 * Holds a display name, display tips, an int display type and a list of
 * HomeTakeoutPromotionShopBean shops behind plain getters and setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeTakeoutPromotionData implements Serializable {
    private String showName;
    private String showTips;
    /**
     * showType is returned as stored with no check of its value, and it reads 0 when unset.
     */
    private int showType;
    /**
     * The shop list is stored and returned uncopied and is null until set.
     */
    private List<HomeTakeoutPromotionShopBean> shopList;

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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<HomeTakeoutPromotionShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<HomeTakeoutPromotionShopBean> shopList) {
        this.shopList = shopList;
    }
}

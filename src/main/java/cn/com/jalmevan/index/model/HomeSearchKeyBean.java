package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeSearchKeyBean implements Serializable {
    /**
     * This is the only field, and it is null until set.
     */
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}

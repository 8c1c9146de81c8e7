/*
 * Holds a shop's id, logo URL, name and shopMajor as plain strings, set and read without checks or
 * defaults, so each one is null until set.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandFocusShopBean implements Serializable {
    private String shopId;
    private String shopLogoUrl;
    private String shopName;
    private String shopMajor;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopMajor() {
        return shopMajor;
    }

    public void setShopMajor(String shopMajor) {
        this.shopMajor = shopMajor;
    }
}

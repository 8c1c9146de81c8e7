/*
 * Describes one shop listed under a category: its id, name, description and logo address, each a
 * string with a getter and setter.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class CategoryShopBean implements Serializable {
    private String logoUrl;
    private String name;
    private String shopDescription;
    /**
     * shopId is a string, so comparing it with other ids goes through equals, not numeric order.
     */
    private String shopId;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}

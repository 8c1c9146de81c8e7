/*
 * Describes one recommended shop from a search: a numeric id, a name, a picture address and a type
 * name. Each is stored and returned as given.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class SearchRecommendShopBean implements Serializable {
    /**
     * An int, so a shop id that was never set reads as 0 rather than null.
     */
    private int shopId;
    private String shopName;
    private String pic;
    private String typeName;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}

package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A shop of a snatch group with the number of its orders waiting to be collected (shopList).
 */
public class ShopBean {
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("shopName")
    private String shopName;
    /**
     * The JSON key is pinned by SerializedName; an absent key leaves 0.
     */
    @SerializedName("orderNum")
    private int orderNum;

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getOrderNum() {
        return orderNum;
    }
}

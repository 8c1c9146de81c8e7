/*
 * Holds one takeout shop as a display name, a picture string and an int id; the id reads 0 until
 * setId is called.
 */
package cn.com.jalmevan.model;

import java.io.Serializable;

public class BuyTakeoutShopBean implements Serializable {
    private String shopName;
    private String pic;
    private int id;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

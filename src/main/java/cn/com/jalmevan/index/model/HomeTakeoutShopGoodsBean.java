/*
 * Holds a shop's id, name and URL together with one goods entry's id, name, URL, amount, original
 * price and number, so one object carries both the shop and the goods, behind plain getters and
 * setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeTakeoutShopGoodsBean implements Serializable {
    /**
     * shopId is an int that reads 0 until set, while goodId is a string that reads null, so the
     * two ids are typed differently.
     */
    private int shopId;
    private String shopName;
    private String shopUrl;
    private String goodId;
    private String gdName;
    private String url;
    /**
     * amount, originalPrice and number are strings, so any arithmetic, for example the difference
     * between originalPrice and amount, needs parsing first.
     */
    private String amount;
    private String originalPrice;
    private String number;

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

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

/*
 * Serializable product record for Gson, each @SerializedName repeating its field's name so a field
 * can be renamed without changing the JSON key.
 */
package cn.com.jalmevan.index.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeGoodProductBean implements Serializable{

    @SerializedName("gdCode")
    private String gdCode;
    @SerializedName("gdName")
    private String gdName;
    /**
     * Prices and the picture stay strings exactly as received, with no parsing or formatting here.
     */
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("originalPrice")
    private String originalPrice;//原价
    @SerializedName("gdPicture")
    private String gdPicture;
    /**
     * shopCode is an int, so a JSON value that cannot be read as a number makes Gson fail the
     * whole object instead of leaving 0.
     */
    @SerializedName("shopCode")
    private int shopCode;

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getGdPicture() {
        return gdPicture;
    }

    public void setGdPicture(String gdPicture) {
        this.gdPicture = gdPicture;
    }

    public int getShopCode() {
        return shopCode;
    }

    public void setShopCode(int shopCode) {
        this.shopCode = shopCode;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}

/*
 * Serializable record of a hot-selling product: code, name, shop id, sales count, thumbnail and
 * three price strings. With no annotations, name-based mapping uses the field names as keys, and
 * every accessor returns its field as stored.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

public class HomeHotProductBean implements Serializable {

    private String goodsCode;
    private String goodsName;
    private String goodsPrice;
    private String activityPrice;
    private String thumbnail;
    /**
     * Missing sales count or shop id read as 0, since both are primitive ints.
     */
    private int salesNum;
    private int shopId;
    /**
     * diffPrice is stored as given and is not worked out from goodsPrice and activityPrice here.
     */
    private String diffPrice;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getDiffPrice() {
        return diffPrice;
    }

    public void setDiffPrice(String diffPrice) {
        this.diffPrice = diffPrice;
    }
}

/*
 * Holds one popular goods entry with its id, image address, title and price, all strings stored
 * and returned unchanged by plain accessors.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class SchoolHotBean implements Serializable {
    private String goodsId;
    private String goodsImgUrl;
    private String goodsTitle;
    /**
     * goodsPrice is text; nothing here parses it, so a non-numeric value is kept exactly as set.
     */
    private String goodsPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}

/*
 * Serializable recommended-goods entry holding an id, a title and subtitle, an image and a price.
 * All fields are strings and stay null until set.
 */
package cn.com.jalmevan.home.data;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class BuyRecommended implements Serializable {
    private String goodsId;
    private String title;
    private String smallTitle;
    private String img;
    /**
     * The price is a string, so any arithmetic or comparison has to parse it first.
     */
    private String goodsPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}

/*
 * Holds one goods result of a brand search: its id, image address, name and price, all as strings,
 * with a getter and setter for each and no checks on any value.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandSearchBean implements Serializable {
    private String goodsId;
    private String imgUrl;
    private String name;
    /**
     * The price is text, so any formatting or arithmetic needs parsing wherever it is read.
     */
    private String price;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

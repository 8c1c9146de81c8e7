/*
 * Holds one goods line as four strings: imagePath, goodsName, price and buyNum.
 * EarthTempleDetailBean.GoodsListEntity also has these four fields, but the two types are
 * unrelated, so neither can be passed where the other is expected.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class GoodsList implements Serializable {
    private String imagePath;
    private String goodsName;
    private String price;
    private String buyNum;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }
}

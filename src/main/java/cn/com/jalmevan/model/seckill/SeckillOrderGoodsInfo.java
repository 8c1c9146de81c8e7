/*
 * Maps the goods line of a seckill order from JSON and exposes it through IOrderDetail, whose four
 * getters return the image path, quantity, price and title fields directly. The order and goods
 * ids have plain accessors only and are not part of that interface. All values stay unformatted
 * strings.
 */
package cn.com.jalmevan.model.seckill;

import cn.com.jalmevan.view.IOrderDetail;

import com.google.gson.annotations.SerializedName;

public class SeckillOrderGoodsInfo implements IOrderDetail {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("title")
    private String title;
    @SerializedName("title_image_path")
    private String titleImagePath;
    @SerializedName("price")
    private String price;
    @SerializedName("buy_num")
    private String buyNum;
    @SerializedName("goods_id")
    private String goodsId;

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Same value as getTitleImagePath; the interface getters are aliases, not copies.
     */
    @Override
    public String getOrderGoodsImg() {
        return titleImagePath;
    }

    @Override
    public String getOrderGoodsNum() {
        return buyNum;
    }

    /**
     * Returns the price without a currency prefix, unlike SeckillGoods.getPrice.
     */
    @Override
    public String getOrderGoodsPrice() {
        return price;
    }

    @Override
    public String getOrderGoodsName() {
        return title;
    }
}

/*
 * Gathers one brand goods item for its detail view. It holds images, prices, name, attributes and
 * SKUs, stock, shop, sales total, an ad topic, discount data and a best-sales list. Attributes
 * come as AttributeBean lists with their values, while SKUs come as BrandGoodsBean from the dao
 * package. Every nested type must be Serializable for the object to serialize as a whole.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.dao.BrandGoodsBean;

import java.io.Serializable;
import java.util.List;

public class BrandGoodsDetailBean implements Serializable {
    private List<String> goodsImage;
    /**
     * Prices are Strings, so realPrice and marketPrice must be parsed before they are compared or
     * used in arithmetic.
     */
    private String realPrice;
    private String marketPrice;
    private String name;
    private List<AttributeBean> arrtributeList;
    private List<BrandGoodsBean> goodSkuList;
    /**
     * stock is a String as well, not a count; an empty or non-numeric value would fail a numeric
     * parse.
     */
    private String stock;
    /**
     * goodsFirstImage is separate from goodsImage, and nothing keeps it equal to the first entry
     * of that list.
     */
    private String goodsFirstImage;
    private String shopId;
    private String shopName;
    private String goodId;
    private String attraction;
    private String salesTotal;
    private BrandTopicBean goodsDetailAd;
    /**
     * discountType sits beside two discount objects, manjian and zhekou. This class does not tie a
     * value of discountType to which of them is filled, and either may be null.
     */
    private int discountType;
    private BrandDiscountMan manjian;
    private BrandDiscountZheKou zhekou;
    /**
     * goodsDetailImage is a list separate from goodsImage, and either list may be null.
     */
    private List<String> goodsDetailImage;
    /**
     * The entries reuse BrandIndexGoodsBean, so each carries an id, an image, a title, two prices
     * and its own discountType.
     */
    private List<BrandIndexGoodsBean> bestSalesList;

    public List<String> getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(List<String> goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AttributeBean> getArrtributeList() {
        return arrtributeList;
    }

    public void setArrtributeList(List<AttributeBean> arrtributeList) {
        this.arrtributeList = arrtributeList;
    }

    public List<BrandGoodsBean> getGoodSkuList() {
        return goodSkuList;
    }

    public void setGoodSkuList(List<BrandGoodsBean> goodSkuList) {
        this.goodSkuList = goodSkuList;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getGoodsFirstImage() {
        return goodsFirstImage;
    }

    public void setGoodsFirstImage(String goodsFirstImage) {
        this.goodsFirstImage = goodsFirstImage;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getAttraction() {
        return attraction;
    }

    public void setAttraction(String attraction) {
        this.attraction = attraction;
    }

    public String getSalesTotal() {
        return salesTotal;
    }

    public void setSalesTotal(String salesTotal) {
        this.salesTotal = salesTotal;
    }

    public BrandTopicBean getGoodsDetailAd() {
        return goodsDetailAd;
    }

    public void setGoodsDetailAd(BrandTopicBean goodsDetailAd) {
        this.goodsDetailAd = goodsDetailAd;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public BrandDiscountMan getManjian() {
        return manjian;
    }

    public void setManjian(BrandDiscountMan manjian) {
        this.manjian = manjian;
    }

    public BrandDiscountZheKou getZhekou() {
        return zhekou;
    }

    public void setZhekou(BrandDiscountZheKou zhekou) {
        this.zhekou = zhekou;
    }

    public List<String> getGoodsDetailImage() {
        return goodsDetailImage;
    }

    public void setGoodsDetailImage(List<String> goodsDetailImage) {
        this.goodsDetailImage = goodsDetailImage;
    }

    public List<BrandIndexGoodsBean> getBestSalesList() {
        return bestSalesList;
    }

    public void setBestSalesList(List<BrandIndexGoodsBean> bestSalesList) {
        this.bestSalesList = bestSalesList;
    }
}

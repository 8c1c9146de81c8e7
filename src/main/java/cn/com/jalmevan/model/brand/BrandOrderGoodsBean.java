/*
 * Holds one goods line of a brand order: identifiers (order code, SKU, shipping code), display
 * data (name, image URL, two attribute values), prices and a nested zhekou object. Each field has
 * a plain getter and setter pair, and the class has no other logic.
 */
package cn.com.jalmevan.model.brand;

public class BrandOrderGoodsBean {

    private String attribute_value_1;
    private String attribute_value_2;
    private String orderCode;
    private String amount;
    /**
     * gdPoints is the only primitive field, so it reads 0, not null, when it has never been set.
     */
    private int gdPoints;
    private String goodsName;
    private String skuId;
    private String imageURL;
    private String shippingCode;
    /**
     * The prices and the amount are kept as the strings that were set; nothing here parses or
     * checks them, so code that computes with them must handle null or non-numeric text.
     */
    private String marketPrice;
    private String realPrice;
    private String afterPrice;
    /**
     * This nested object is null until setZhekou is called, and the getter returns the same
     * reference that was stored.
     */
    private BrandDiscountZheKou zhekou;

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public String getAttribute_value_1() {
        return attribute_value_1;
    }

    public void setAttribute_value_1(String attribute_value_1) {
        this.attribute_value_1 = attribute_value_1;
    }

    public String getAttribute_value_2() {
        return attribute_value_2;
    }

    public void setAttribute_value_2(String attribute_value_2) {
        this.attribute_value_2 = attribute_value_2;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public BrandDiscountZheKou getZhekou() {
        return zhekou;
    }

    public void setZhekou(BrandDiscountZheKou zhekou) {
        this.zhekou = zhekou;
    }

    public String getAfterPrice() {
        return afterPrice;
    }

    public void setAfterPrice(String afterPrice) {
        this.afterPrice = afterPrice;
    }

    public int getGdPoints() {
        return gdPoints;
    }

    public void setGdPoints(int gdPoints) {
        this.gdPoints = gdPoints;
    }
}

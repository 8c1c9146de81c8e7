/*
 * Holds one goods line of the cart or an order preview as plain fields. The quantity changes
 * either through setBuyNum or one step at a time through addOne and removeOne, and the tick
 * changes through setCheck. Prices are kept exact as a BigDecimal, while integral, integralType
 * and errorMsg can only be read from here. Because the class implements Serializable, a whole line
 * can be passed between components as one object.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One goods line of the cart or an order preview: the sku, how many, its price and whether it is ticked.
 */
public class PreviewGoodsBean implements Serializable {

    private long gdCode;
    private long skuCode;
    private String goodsName;
    private String title;
    private String goodsPic;
    private String thumbnail;
    private String specification;
    private List<GoodsAttributeValueBean> specificationList;
    private int buyNum;
    private int stock;
    private int status;
    /**
     * A BigDecimal keeps the price exact: 19.90 multiplied by a buyNum of 3 gives exactly 59.70,
     * where a double may not.
     */
    private BigDecimal salePrice;
    private int integral;
    private String integralAndSalePrice;
    private int integralType;
    private String errorMsg;
    /**
     * The tick state is a primitive boolean, so a new instance starts unticked until
     * setCheck(true) is called.
     */
    private boolean check;

    public long getGdCode() {
        return gdCode;
    }

    public void setGdCode(long gdCode) {
        this.gdCode = gdCode;
    }

    public long getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(long skuCode) {
        this.skuCode = skuCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecificationList(List<GoodsAttributeValueBean> specificationList) {
        this.specificationList = specificationList;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getStock() {
        return stock;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIntegralAndSalePrice() {
        return integralAndSalePrice;
    }

    public int getIntegralType() {
        return integralType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Adds one to buyNum without comparing it against stock, so a caller that must stay within
     * stock checks getStock() first.
     */
    public void addOne() {
        buyNum++;
    }

    /**
     * Takes one from buyNum with no floor: from 1 it reaches 0, and from 0 it goes to -1, so
     * callers keep any lower bound themselves.
     */
    public void removeOne() {
        buyNum--;
    }
}

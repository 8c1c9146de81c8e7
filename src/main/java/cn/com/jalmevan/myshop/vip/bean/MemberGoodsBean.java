/*
 * Holds one goods item of a member order: its codes, name, picture URL, quantity and several
 * prices. MemberOrderDetailBean and OrderIncomeBean keep lists of it, and OrderIncomeListAdapter
 * reads pic to show goods images. Without SerializedName annotations, any name-based mapping such
 * as Gson uses the field names exactly as written.
 */
package cn.com.jalmevan.myshop.vip.bean;

import java.math.BigDecimal;

public class MemberGoodsBean {

    /**
     * The long codes default to 0 when never set.
     */
    private long gdCode;
    private long skuCode;
    private String name;
    /**
     * Used by OrderIncomeListAdapter as the image source for each goods thumbnail.
     */
    private String pic;
    /**
     * Quantity of this goods item; 0 when unset.
     */
    private int number;
    /**
     * The BigDecimal price fields stay null when unset, unlike the primitive fields, which default
     * to zero.
     */
    private BigDecimal salePrice;
    private BigDecimal myShopPrice;
    private BigDecimal memberPrice;
    private BigDecimal factoryPrice;
    /**
     * The type is kept as a raw int code; no meaning is assigned to its values here.
     */
    private int ascriptionType;
    /**
     * A long, so it defaults to 0 when unset.
     */
    private long ascriptionUserId;
    private BigDecimal ascriptionGradientPrice;
    /**
     * The rate is stored as received; no scaling or percent conversion happens in this class.
     */
    private BigDecimal commissionRate;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returns the raw quantity; no validation keeps it positive.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getMyShopPrice() {
        return myShopPrice;
    }

    public void setMyShopPrice(BigDecimal myShopPrice) {
        this.myShopPrice = myShopPrice;
    }

    public BigDecimal getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(BigDecimal memberPrice) {
        this.memberPrice = memberPrice;
    }

    public BigDecimal getFactoryPrice() {
        return factoryPrice;
    }

    public void setFactoryPrice(BigDecimal factoryPrice) {
        this.factoryPrice = factoryPrice;
    }

    /**
     * Returns the raw type code unchanged.
     */
    public int getAscriptionType() {
        return ascriptionType;
    }

    public void setAscriptionType(int ascriptionType) {
        this.ascriptionType = ascriptionType;
    }

    public long getAscriptionUserId() {
        return ascriptionUserId;
    }

    public void setAscriptionUserId(long ascriptionUserId) {
        this.ascriptionUserId = ascriptionUserId;
    }

    public BigDecimal getAscriptionGradientPrice() {
        return ascriptionGradientPrice;
    }

    public void setAscriptionGradientPrice(BigDecimal ascriptionGradientPrice) {
        this.ascriptionGradientPrice = ascriptionGradientPrice;
    }

    /**
     * May return null if the rate was never set.
     */
    public BigDecimal getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(BigDecimal commissionRate) {
        this.commissionRate = commissionRate;
    }
}

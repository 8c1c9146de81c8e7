/*
 * Carries one line of the online takeout cart as a mutable bean: fields with a getter and setter
 * each, and no logic. Money appears in two forms: price, oriPrice and attributePrice are
 * BigDecimal, while totalPrice and originTotalPrice are kept as Strings.
 */
package cn.com.jalmevan.newdb.ele;

import java.math.BigDecimal;

import java.io.Serializable;
import java.util.List;

/**
 * A goods line of the online takeout cart (the cart kept on the server): the sku, its count and
 * price, attributes and names.
 */
public class TakeoutGoodsSkuOnlineBean implements Serializable {
    private String tagCode;
    /**
     * Starts at 0 and the setter accepts any int, including negative values; any limits must be
     * kept by callers.
     */
    private int number;
    /**
     * TakeoutAttributeValue is Serializable, so the chosen specification goes along when this bean
     * is serialized.
     */
    private TakeoutAttributeValue specification;
    private int promotionNumber;
    private String goodsSaleId;
    private String goodName;
    private BigDecimal price;
    private BigDecimal oriPrice;
    /**
     * The list is stored as given and not copied, so changes made through getAttributes show up in
     * this bean.
     */
    private List<TakeoutGoodsAttributeRequestBean> attributes;
    /**
     * Kept apart from price; no code here adds them together, so any total is worked out outside
     * this class.
     */
    private BigDecimal attributePrice;
    private String thumbnail;
    /**
     * A String and not a number, so it cannot be used in arithmetic without parsing, and nothing
     * here keeps it in step with price and number.
     */
    private String totalPrice;
    private String originTotalPrice;
    /**
     * A plain field filled by setSpecificationAndAttributeName; it is not built from specification
     * or attributes, so it can drift from them if only they change.
     */
    private String specificationAndAttributeName;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public TakeoutAttributeValue getSpecification() {
        return specification;
    }

    public void setSpecification(TakeoutAttributeValue specification) {
        this.specification = specification;
    }

    public int getPromotionNumber() {
        return promotionNumber;
    }

    public void setPromotionNumber(int promotionNumber) {
        this.promotionNumber = promotionNumber;
    }

    public String getGoodsSaleId() {
        return goodsSaleId;
    }

    public void setGoodsSaleId(String goodsSaleId) {
        this.goodsSaleId = goodsSaleId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(BigDecimal oriPrice) {
        this.oriPrice = oriPrice;
    }

    public List<TakeoutGoodsAttributeRequestBean> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<TakeoutGoodsAttributeRequestBean> attributes) {
        this.attributes = attributes;
    }

    public BigDecimal getAttributePrice() {
        return attributePrice;
    }

    public void setAttributePrice(BigDecimal attributePrice) {
        this.attributePrice = attributePrice;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOriginTotalPrice() {
        return originTotalPrice;
    }

    public void setOriginTotalPrice(String originTotalPrice) {
        this.originTotalPrice = originTotalPrice;
    }

    public String getSpecificationAndAttributeName() {
        return specificationAndAttributeName;
    }

    public void setSpecificationAndAttributeName(String specificationAndAttributeName) {
        this.specificationAndAttributeName = specificationAndAttributeName;
    }
}

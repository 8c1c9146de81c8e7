/*
 * Holds one goods line as plain fields, each read and written by its own getter and setter with no
 * checks, so any field stays null or zero until set. A price is kept in two forms: salePrice as
 * text, and realAmount and cstAmount as BigDecimal. The count is also kept twice, as number and
 * finalNum, and attributeGoodsList nests beans of this same class, so one goods can carry child
 * goods of the same shape to any depth.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutGoodsbean implements Serializable {
    private String goodsId;
    private String title;
    private String attribute;
    private String picAddr;
    private String salePrice;
    /**
     * BigDecimal keeps amounts exact, so sums of many lines do not pick up the rounding error a
     * float or double would add.
     */
    private BigDecimal realAmount;
    private BigDecimal cstAmount;
    /**
     * number and finalNum are stored apart and nothing here links them, so each must be set on its
     * own.
     */
    private int number;
    private int finalNum;
    /**
     * Null until set; the getter hands back the stored list itself, so changes made to it show in
     * this bean.
     */
    private List<TakeoutGoodsbean> attributeGoodsList;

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

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public BigDecimal getCstAmount() {
        return cstAmount;
    }

    public void setCstAmount(BigDecimal cstAmount) {
        this.cstAmount = cstAmount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getFinalNum() {
        return finalNum;
    }

    public void setFinalNum(int finalNum) {
        this.finalNum = finalNum;
    }

    public List<TakeoutGoodsbean> getAttributeGoodsList() {
        return attributeGoodsList;
    }

    public void setAttributeGoodsList(List<TakeoutGoodsbean> attributeGoodsList) {
        this.attributeGoodsList = attributeGoodsList;
    }
}

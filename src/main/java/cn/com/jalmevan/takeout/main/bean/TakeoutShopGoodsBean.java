/*
 * Holds one goods record of a shop as Gson maps it from JSON, with prices kept as BigDecimal so
 * sale and cost amounts keep their exact decimal digits. It also serves as a tag-only entry: one
 * constructor fills just the tag code, tag names and cstType, while the other fills every goods
 * field and sets cstType to 0. All state lives in plain fields reached through matching getters
 * and setters, with no checks on any value.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Function: 商品类型
 * <p/>
 */
public class TakeoutShopGoodsBean {
    /**
     * Has no SerializedName, so Gson reads and writes it under its own field name; the full
     * constructor fixes it at 0, and only the three-argument constructor or setCstType gives it
     * another value.
     */
    private int cstType;
    @SerializedName("gdCode")
    private int gdCode;
    @SerializedName("skuCode")
    private String skuCode;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("gdName")
    private String gdName;
    @SerializedName("salePrice")
    private BigDecimal salePrice;
    @SerializedName("costPrice")
    private BigDecimal costPrice;
    @SerializedName("saleNum")
    private int saleNum;
    @SerializedName("saleStatus")
    private int saleStatus;
    @SerializedName("display")
    private int display;
    @SerializedName("tagCodes")
    private int tagCodes;
    @SerializedName("tagNames")
    private String tagNames;

    /**
     * Leaves every goods field at its Java default (0 for the ints, null for the strings and
     * BigDecimals), so readers of such an entry can rely only on the tag fields and cstType.
     */
    public TakeoutShopGoodsBean(int tagCodes, String tagNames, int cstType) {
        this.tagCodes = tagCodes;
        this.tagNames = tagNames;
        this.cstType = cstType;
    }

    /**
     * cstType is not a parameter here; it is always 0 for entries built this way.
     */
    public TakeoutShopGoodsBean(int gdCode, String skuCode, String thumbnail, String gdName, BigDecimal salePrice,
                                BigDecimal costPrice, int saleNum, int saleStatus, int display, int tagCodes, String tagNames) {
        this.cstType = 0;
        this.gdCode = gdCode;
        this.skuCode = skuCode;
        this.thumbnail = thumbnail;
        this.gdName = gdName;
        this.salePrice = salePrice;
        this.costPrice = costPrice;
        this.saleNum = saleNum;
        this.saleStatus = saleStatus;
        this.display = display;
        this.tagCodes = tagCodes;
        this.tagNames = tagNames;
    }

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    public int getGdCode() {
        return gdCode;
    }

    public void setGdCode(int gdCode) {
        this.gdCode = gdCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getTagCodes() {
        return tagCodes;
    }

    public void setTagCode(int tagCodes) {
        this.tagCodes = tagCodes;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }
}

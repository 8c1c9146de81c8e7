/*
 * Holds one goods record for a list. Only sortPic has @SerializedName, mapping the JSON key
 * sort_pic; every other field is matched by its own name under Gson's default naming, so a JSON
 * key in another case or style leaves that field unset. Prices are kept as Strings, while
 * minSendUnit, minSendMultiple and saleableStock are ints that stay 0 when their key is missing.
 */
package cn.com.telsalia.transaction.model;

import com.google.gson.annotations.SerializedName;

public class GoodsListEntity {

    /**
     * adviceSalePrice, realPrice and salePrice are text, so they keep whatever form the JSON sends
     * and must be parsed before any arithmetic.
     */
    private String adviceSalePrice;
    private long gdCode;
    private String gdName;
    /**
     * Read by name as minSendMultiple; a missing key leaves 0, which any caller dividing or taking
     * a remainder by it must treat as a special case.
     */
    private int minSendMultiple;
    private int minSendUnit;
    private String realPrice;
    private String salePrice;
    private int saleableStock;
    private String storeCode;
    private String thumbnail;
    /**
     * Without this annotation Gson would look for a key named sortPic and leave the field null.
     */
    @SerializedName("sort_pic")
    private String sortPic;
    private String unit;
    private String recommendedReason;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRecommendedReason() {
        return recommendedReason;
    }

    public void setRecommendedReason(String recommendedReason) {
        this.recommendedReason = recommendedReason;
    }

    public String getSortPic() {
        return sortPic;
    }

    public void setSortPic(String sortPic) {
        this.sortPic = sortPic;
    }


    public String getAdviceSalePrice() {
        return adviceSalePrice;
    }

    public void setAdviceSalePrice(String adviceSalePrice) {
        this.adviceSalePrice = adviceSalePrice;
    }

    public long getGdCode() {
        return gdCode;
    }

    public void setGdCode(long gdCode) {
        this.gdCode = gdCode;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public int getMinSendMultiple() {
        return minSendMultiple;
    }

    public void setMinSendMultiple(int minSendMultiple) {
        this.minSendMultiple = minSendMultiple;
    }

    public int getMinSendUnit() {
        return minSendUnit;
    }

    public void setMinSendUnit(int minSendUnit) {
        this.minSendUnit = minSendUnit;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getSaleableStock() {
        return saleableStock;
    }

    public void setSaleableStock(int saleableStock) {
        this.saleableStock = saleableStock;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}

/*
 * Holds one gift promotion and the goods offered as the gift, with Gson mapping JSON keys to
 * fields through SerializedName annotations. A boolean selection flag sits beside the server data.
 * Every field has a getter and setter that touch only that field. All fields are strings or a
 * boolean, so standard Java serialization writes an instance whole.
 */
package cn.com.jalmevan.model.marketorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because the selection flag lives in the same object as the server data and carries its own
 * SerializedName, serializing an instance back to JSON emits isSelect too.
 */
public class BuyGiftBean implements Serializable {

    @SerializedName("promotion_gift_id")
    public String promotionGiftId;
    @SerializedName("promotion_code")
    public String promotionCode;
    @SerializedName("promotion_name")
    public String promotionName;
    /**
     * Here the JSON key is camelCase while the Java field is snake_case, the reverse of most
     * fields, so renaming either side breaks the mapping.
     */
    @SerializedName("typeId")
    public String type_id;
    @SerializedName("need")
    public String need;
    @SerializedName("target")
    public String target;

    /**
     * Price, limits and counts are all strings as received; callers must convert them before
     * comparing or adding.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("uid_limit")
    public String uidLimit;
    @SerializedName("day_limit")
    public String dayLimit;
    @SerializedName("gift_num")
    public String giftNum;
    @SerializedName("gift_limit")
    public String giftLimit;
    @SerializedName("need_num")
    public String needNum;

    /**
     * This group maps goods-level keys such as item_number, goods_id, category_id, the price keys,
     * title, title_image_path and stock_status.
     */
    @SerializedName("item_number")
    public String itemNumber;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("org_price")
    public String orgPrice;
    @SerializedName("price_original")
    public String priceOriginal;
    @SerializedName("price_unit")
    public String priceUnit;
    @SerializedName("title")
    public String title;
    @SerializedName("title_image_path")
    public String titleImagePath;
    @SerializedName("stock_status")
    public String stockStatus;

    @SerializedName("callback_url")
    public String callbackUrl;

    //是否选择
    @SerializedName("isSelect")
    public boolean isSelect;

    public String getPromotionGiftId() {
        return promotionGiftId;
    }

    public void setPromotionGiftId(String promotionGiftId) {
        this.promotionGiftId = promotionGiftId;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    /**
     * These accessors keep the snake_case field name, unlike the camelCase accessors around them.
     */
    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getNeed() {
        return need;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUidLimit() {
        return uidLimit;
    }

    public void setUidLimit(String uidLimit) {
        this.uidLimit = uidLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftLimit() {
        return giftLimit;
    }

    public void setGiftLimit(String giftLimit) {
        this.giftLimit = giftLimit;
    }

    public String getNeedNum() {
        return needNum;
    }

    public void setNeedNum(String needNum) {
        this.needNum = needNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    /**
     * Same isSelect and setIsSelect pair as in BuyCouponBean, though here the field itself is also
     * public.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

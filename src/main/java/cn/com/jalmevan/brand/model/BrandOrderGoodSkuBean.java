/*
 * Holds one goods SKU line of a brand order and carries it between Android components as a
 * Parcelable. The fields cover goods and SKU ids, name, three prices kept as strings, two
 * attribute name/value pairs, a quantity, a discount type and two optional discount objects. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package cn.com.jalmevan.brand.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.model.brand.BrandDiscountMan;
import cn.com.jalmevan.model.brand.BrandDiscountZheKou;

public class BrandOrderGoodSkuBean implements Parcelable {

    /**
     * Only stored and parcelled here; this class does not link the value to zhekou or manjian.
     */
    private int discountType;
    private int amount;
    private String goodsId;
    private String name;
    /**
     * Prices are kept as text and never parsed or computed on in this class.
     */
    private String afterPrice;

    private String marketPrice;
    private String realPrice;
    private String imageUrl;
    private String attr1Name;
    private String attr1Value;
    private String attr2name;
    private String attr2Value;
    private BrandDiscountZheKou zhekou;
    private BrandDiscountMan manjian;
    private String skuId;

    public BrandOrderGoodSkuBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, string, two parcelables,
     * eight strings, int, string, string. Adding, removing or moving a field on one side only
     * shifts every later read and corrupts the object.
     */
    protected BrandOrderGoodSkuBean(Parcel in) {
        discountType = in.readInt();
        goodsId = in.readString();
        // Each nested object is read with its own class's loader so it can be re-created; if a
        // null was written, readParcelable returns null.
        zhekou = in.readParcelable(BrandDiscountZheKou.class.getClassLoader());
        manjian = in.readParcelable(BrandDiscountMan.class.getClassLoader());
        name = in.readString();
        marketPrice = in.readString();
        imageUrl = in.readString();
        realPrice = in.readString();
        attr1Name = in.readString();
        attr1Value = in.readString();
        attr2name = in.readString();
        attr2Value = in.readString();
        // amount is read as an int between strings, so it must stay at the same position as the
        // writeInt in writeToParcel.
        amount = in.readInt();
        skuId = in.readString();
        afterPrice = in.readString();
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    public BrandDiscountZheKou getZhekou() {
        return zhekou;
    }

    public void setZhekou(BrandDiscountZheKou zhekou) {
        this.zhekou = zhekou;
    }

    public BrandDiscountMan getManjian() {
        return manjian;
    }

    public void setManjian(BrandDiscountMan manjian) {
        this.manjian = manjian;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getAttr1Name() {
        return attr1Name;
    }

    public void setAttr1Name(String attr1Name) {
        this.attr1Name = attr1Name;
    }

    public String getAttr1Value() {
        return attr1Value;
    }

    public void setAttr1Value(String attr1Value) {
        this.attr1Value = attr1Value;
    }

    public String getAttr2name() {
        return attr2name;
    }

    public void setAttr2name(String attr2name) {
        this.attr2name = attr2name;
    }

    public String getAttr2Value() {
        return attr2Value;
    }

    public void setAttr2Value(String attr2Value) {
        this.attr2Value = attr2Value;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Builds "name:value name:value" from both attribute pairs; for example Color/Red and Size/L
     * give "Color:Red Size:L". Any null field appears as the text "null" through string
     * concatenation.
     */
    public String getAttrStr() {
        return attr1Name + ":" + attr1Value + " " + attr2name + ":" + attr2Value;
    }

    public String getAfterPrice() {
        return afterPrice;
    }

    public void setAfterPrice(String afterPrice) {
        this.afterPrice = afterPrice;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor's read order field for field.
        dest.writeInt(discountType);
        dest.writeString(goodsId);
        dest.writeParcelable(zhekou, flags);
        dest.writeParcelable(manjian, flags);
        dest.writeString(name);
        dest.writeString(marketPrice);
        dest.writeString(imageUrl);
        dest.writeString(realPrice);
        dest.writeString(attr1Name);
        dest.writeString(attr1Value);
        dest.writeString(attr2name);
        dest.writeString(attr2Value);
        dest.writeInt(amount);
        dest.writeString(skuId);
        dest.writeString(afterPrice);
    }

    /**
     * Android requires this static CREATOR to unparcel the bean and to build typed arrays of it.
     */
    public static final Creator<BrandOrderGoodSkuBean> CREATOR = new Creator<BrandOrderGoodSkuBean>() {
        @Override
        public BrandOrderGoodSkuBean createFromParcel(Parcel in) {
            return new BrandOrderGoodSkuBean(in);
        }

        @Override
        public BrandOrderGoodSkuBean[] newArray(int size) {
            return new BrandOrderGoodSkuBean[size];
        }
    };
}

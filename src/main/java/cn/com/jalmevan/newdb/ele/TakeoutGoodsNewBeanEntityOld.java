/*
 * A cart line for a takeout goods item that Realm stores, Gson fills from JSON and Android passes
 * between components as a Parcelable. The cart button's add and remove calls change the count in
 * buyNum, and getTotalNum reports how many are available to buy. The price helpers parse the
 * string prices with BigDecimal to build totals, splitting the count between activity and normal
 * price. Every public getter and setter goes through the realmGet$/realmSet$ pair, so a managed
 * Realm proxy can redirect reads and writes to the database. compareTo orders items by how much
 * the activity price takes off the normal price.
 */
package cn.com.jalmevan.newdb.ele;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.newdb.ele.db.BaseRealmInterface;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.button.IShopCartButton;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.math.BigDecimal;

/**
 * Plays several roles at once: the shop-cart button model, a Parcelable, a Realm model, the cart
 * record interface and a Comparable. Realm's generated proxy interface requires the
 * realmGet$/realmSet$ accessors found at the end of the class.
 */
@RealmClass
public class TakeoutGoodsNewBeanEntityOld implements IShopCartButton, Parcelable, RealmModel
        , BaseRealmInterface, Comparable<TakeoutGoodsNewBeanEntityOld>,
        cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxyInterface {

    /**
     * Every constructor first sets this to 0, and only the three-argument constructor gives it
     * another value when the object is built.
     */
    private int cstType;
    /**
     * Realm primary key, so each row stored in this table needs its own distinct value.
     */
    @PrimaryKey
    private String shopcartGoodsId;

    /**
     * Has no SerializedName, so Gson matches the JSON key "skuId" by field name. getPriceAmount
     * passes it to getTotalNum, which ignores its argument.
     */
    private String skuId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("sales_volume")
    private int salesVolume;
    /**
     * Kept as a string and parsed with BigDecimal only when needed, so the decimal text from JSON
     * is not rounded.
     */
    @SerializedName("activity_price")
    private String activityPrice;

    @SerializedName("price")
    private String price;
    /**
     * Together with numPerOrder and leftStock, this limit is checked by addOne only when
     * activityId is positive.
     */
    @SerializedName("num_per_goods")
    private int numPerGoods;
    @SerializedName("num_per_order")
    private int numPerOrder;
    @SerializedName("left_stock")
    private int leftStock;
    @SerializedName("activity_desc")
    private String activityDesc;
    @SerializedName("activity_id")
    private int activityId;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("tag_name")
    private String tagName;
    @SerializedName("original_tag_id")
    private String originalTagId;
    @SerializedName("original_tag_name")
    private String originalTagName;
    /**
     * Only the value 1 lets getTotalNum report stock; any other value makes the item show zero
     * available.
     */
    @SerializedName("sales_status")
    private int salesStatus;
    @SerializedName("stock")
    private int stock;
    private String skuCode;
    @SerializedName("praise_rate")
    private int praiseRate;
    @SerializedName("partner_icon")
    private String partnerIcon;

    private int supplierId;
    private String supplierShortName;
    private int offerType;
    private String offerName;
    @SerializedName("activity_desc_extra")
    private String activityDescExtra;


    /**
     * Selection flag for the cart, written through setChecked and sent in the parcel as one byte.
     */
    private boolean checked;
    //本餐共计参与活动数量
    private int actiyityBuyNum;

    /**
     * Number of this item in the cart. addOne, removeOne and setBuyNum change it, and every price
     * total multiplies by it.
     */
    private int buyNum;
    private long shopcartTime;
    @SerializedName("partner")
    private int partner;//合作伙伴标记

    /**
     * When the instance is a Realm proxy, its object context is injected before any setter runs,
     * because the proxy's realmSet$ methods depend on that context.
     */
    public TakeoutGoodsNewBeanEntityOld() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$cstType(0);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Any change to one side must
     * be made to the other, or every later field will read the wrong bytes.
     */
    protected TakeoutGoodsNewBeanEntityOld(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The default is overwritten a few steps later by the value read from the parcel.
        realmSet$cstType(0);
        realmSet$skuId(in.readString());
        realmSet$goodsName(in.readString());
        realmSet$salesVolume(in.readInt());
        realmSet$activityPrice(in.readString());
        realmSet$price(in.readString());
        realmSet$numPerGoods(in.readInt());
        realmSet$numPerOrder(in.readInt());
        realmSet$leftStock(in.readInt());
        realmSet$activityDesc(in.readString());
        realmSet$activityId(in.readInt());
        realmSet$imageUrl(in.readString());
        realmSet$tagId(in.readString());
        realmSet$tagName(in.readString());
        realmSet$originalTagId(in.readString());
        realmSet$originalTagName(in.readString());
        realmSet$salesStatus(in.readInt());
        realmSet$stock(in.readInt());
        realmSet$praiseRate(in.readInt());
        realmSet$cstType(in.readInt());
        realmSet$shopcartGoodsId(in.readString());
        realmSet$supplierId(in.readInt());
        realmSet$supplierShortName(in.readString());
        realmSet$offerType(in.readInt());
        realmSet$offerName(in.readString());
        // The boolean was written as a byte of 1 or 0, so any nonzero byte means checked.
        realmSet$checked(in.readByte() != 0);
        realmSet$buyNum(in.readInt());
        realmSet$shopcartTime(in.readLong());
        realmSet$actiyityBuyNum(in.readInt());
        realmSet$activityDescExtra(in.readString());
        realmSet$partnerIcon(in.readString());
        realmSet$partner(in.readInt());
    }


    /**
     * Android looks up this static field by name to recreate instances from a Parcel. It uses the
     * Parcel constructor.
     */
    public static final Creator<TakeoutGoodsNewBeanEntityOld> CREATOR = new Creator<TakeoutGoodsNewBeanEntityOld>() {
        @Override
        public TakeoutGoodsNewBeanEntityOld createFromParcel(Parcel in) {
            return new TakeoutGoodsNewBeanEntityOld(in);
        }

        @Override
        public TakeoutGoodsNewBeanEntityOld[] newArray(int size) {
            return new TakeoutGoodsNewBeanEntityOld[size];
        }
    };

    public int getActiyityBuyNum() {
        return realmGet$actiyityBuyNum();
    }

    public void setActiyityBuyNum(int actiyityBuyNum) {
        realmSet$actiyityBuyNum(actiyityBuyNum);
    }

    /**
     * Builds a bare entry that carries only a tag id, a tag name and a cstType. All other fields
     * keep their defaults: null strings and zero numbers.
     */
    public TakeoutGoodsNewBeanEntityOld(String tagCodes, String tagNames, int cstType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$cstType(0);
        realmSet$tagId(tagCodes);
        realmSet$tagName(tagNames);
        realmSet$cstType(cstType);
    }


    /**
     * This entity has no custom SKU or parent goods, so this method and the two that follow return
     * null to callers of the button interface.
     */
    @Override
    public String getCstSkuId() {
        return null;
    }

    @Override
    public String getParentGoodsCode() {
        return null;
    }

    @Override
    public String getParentGoodsId() {
        return null;
    }

    /**
     * Ignores the argument and returns buyNum, because each entity is its own single SKU.
     */
    @Override
    public int getCurrentNum(String cstSkuId) {
        return realmGet$buyNum();
    }

    /**
     * Adds one to the count first, then compares the new count against each activity limit plus
     * one. A toast appears only on the single step that first goes past a limit. At most one toast
     * shows per call, checked in this order: stock, per-goods limit, per-order limit.
     */
    @Override
    public boolean addOne(String cstSkuId) {
        realmSet$buyNum(realmGet$buyNum() + 1);
        if (realmGet$activityId() > 0) {//表示是活动商品
            // Example: leftStock 3 and buyNum going from 3 to 4 gives 4 == 3 + 1, so the stock
            // message shows. The next call, to 5, shows nothing.
            if (realmGet$buyNum() == realmGet$leftStock() + 1) {//剩余库存不够
                AlyToast.show("活动商品库存" + realmGet$leftStock() + "份，超出恢复原价");
            } else if (realmGet$buyNum() == realmGet$numPerGoods() + 1) {//单菜限购
                AlyToast.show("活动商品限购" + realmGet$numPerGoods() + "份，超出恢复原价");
            } else if (realmGet$buyNum() == realmGet$numPerOrder() + 1) {//整单限购
                AlyToast.show("每单最多享受" + realmGet$numPerOrder() + "件特价，超出部分为您恢复原价");
            }
        }
        // Always reports success. The count is not capped here, so units past a limit are still
        // added and later priced at the normal price.
        return true;
    }

    /**
     * Returns false at zero, so this path never drives buyNum below zero.
     */
    @Override
    public boolean removeOne(String cstSkuId) {
        if (realmGet$buyNum() == 0) {
            return false;
        }
        realmSet$buyNum(realmGet$buyNum() - 1);
        return true;
    }

    /**
     * The argument is unused. Example: salesStatus 1 with stock 5 returns 5, and salesStatus 2
     * returns 0 whatever the stock.
     */
    @Override
    public int getTotalNum(String cstSkuId) {
        if (realmGet$salesStatus() != 1) {
            return 0;
        }
        return realmGet$stock();
    }


    @Override
    public String getShopcartGoodsId() {
        return realmGet$shopcartGoodsId();
    }

    @Override
    public int getSupplierId() {
        return realmGet$supplierId();
    }

    @Override
    public String getSupplierShortName() {
        return realmGet$supplierShortName();
    }

    @Override
    public int getOfferType() {
        return realmGet$offerType();
    }

    @Override
    public String getOfferName() {
        return realmGet$offerName();
    }

    @Override
    public boolean isChecked() {
        return realmGet$checked();
    }

    @Override
    public int getBuyNum() {
        return realmGet$buyNum();
    }

    @Override
    public long getShopcartTime() {
        return realmGet$shopcartTime();
    }

    /**
     * A null or non-numeric price makes the BigDecimal constructor throw. The exception is
     * swallowed and the price becomes 0. Example: "12.50" gives 12.5.
     */
    @Override
    public double getShopcartPrice() {
        try {
            return new BigDecimal(realmGet$price()).doubleValue();
        } catch (Exception e) {

        }
        return 0d;
    }


    /**
     * This setter and the two after it return this, so calls can be chained through the cart
     * interface.
     */
    @Override
    public BaseRealmInterface setChecked(boolean checked) {
        realmSet$checked(checked);
        return this;
    }

    @Override
    public BaseRealmInterface setBuyNum(int buyNum) {
        realmSet$buyNum(buyNum);
        return this;
    }

    @Override
    public BaseRealmInterface setShopcartTime(long shopcartTime) {
        realmSet$shopcartTime(shopcartTime);
        return this;
    }


    /**
     * Parses the activity price the same way getShopcartPrice parses the normal price. An empty,
     * null or malformed value gives 0.0.
     */
    public double getActivityPriceFloat() {

        try {
            return new BigDecimal(realmGet$activityPrice()).doubleValue();
        } catch (Exception e) {

        }
        return 0.0;
    }

    /**
     * Returns the line total as plain decimal text. Items that are off sale or out of stock, and
     * lines with a count of zero, both give "0".
     */
    public String getPriceAmount() {

        try {
            if (getTotalNum(realmGet$skuId()) > 0) {
                if (realmGet$buyNum() > 0) {
                    BigDecimal priceOriginal = new BigDecimal(realmGet$price());
                    if (realmGet$activityId() > 0) {
                        // Units up to actiyityBuyNum cost the activity price and the rest cost the
                        // normal price. Example: price "10", activityPrice "6", buyNum 3 and
                        // actiyityBuyNum 2 give 6*2 + 10*1 = 22, returned as "22".
                        return new BigDecimal(realmGet$activityPrice()).multiply(
                                new BigDecimal(realmGet$actiyityBuyNum())).
                                add(priceOriginal.multiply(new BigDecimal(realmGet$buyNum() - realmGet$actiyityBuyNum()))).stripTrailingZeros().toPlainString();
                    } else {
                        // Without an activity, the total is price times count. Example: "9.50" * 2
                        // = 19.00, which stripTrailingZeros turns into "19".
                        return priceOriginal.
                                multiply(new BigDecimal(realmGet$buyNum())).stripTrailingZeros().toPlainString();
                    }

                } else {
                    return BigDecimal.ZERO.toPlainString();
                }
            } else {
                return BigDecimal.ZERO.toPlainString();
            }
        } catch (Exception e) {

        }
        return BigDecimal.ZERO.toPlainString();
    }

    /**
     * Same guards as getPriceAmount, but every unit is charged the normal price, ignoring any
     * activity. Example: price "10" and buyNum 3 give "30".
     */
    public String getPriceOriginAmount() {
        try {
            if (getTotalNum(realmGet$skuId()) > 0) {
                if (realmGet$buyNum() > 0) {

                    return new BigDecimal(realmGet$price()).
                            multiply(new BigDecimal(realmGet$buyNum())).stripTrailingZeros().toPlainString();
                } else {
                    return BigDecimal.ZERO.toPlainString();
                }
            } else {
                return BigDecimal.ZERO.toPlainString();
            }
        } catch (Exception e) {

        }
        return BigDecimal.ZERO.toPlainString();
    }


    //单菜总价格
    public String getPriceOriginalString() {
        // Gives the full-price total only when some units were bought at the activity price.
        // Otherwise, or when the price fails to parse, it returns an empty string.
        if (realmGet$actiyityBuyNum() > 0) {
            try {
                return new BigDecimal(realmGet$price()).
                        multiply(new BigDecimal(realmGet$buyNum())).stripTrailingZeros().toPlainString();
            } catch (Exception e) {

            }
        }
        return "";
    }

    @Override
    public String getSkuId() {
        return realmGet$skuId();
    }

    public void setSkuId(String skuId) {
        realmSet$skuId(skuId);
    }

    public String getGoodsName() {
        return realmGet$goodsName();
    }

    public void setGoodsName(String goodsName) {
        realmSet$goodsName(goodsName);
    }

    public int getSalesVolume() {
        return realmGet$salesVolume();
    }

    public void setSalesVolume(int salesVolume) {
        realmSet$salesVolume(salesVolume);
    }

    public String getActivityPrice() {
        return realmGet$activityPrice();
    }

    /**
     * Returns "" for an empty value. Otherwise drops trailing zeros, so "8.50" becomes "8.5". The
     * value must parse as a decimal, because no exception is caught here.
     */
    public String getActivityPriceNoZero() {
        if (NoNullUtils.isEmpty(realmGet$activityPrice())) {
            return "";
        }
        return new BigDecimal(realmGet$activityPrice()).stripTrailingZeros().toPlainString();
    }

    public void setActivityPrice(String activityPrice) {
        realmSet$activityPrice(activityPrice);
    }

    public String getPrice() {
        return realmGet$price();
    }

    /**
     * Same rule as getActivityPriceNoZero, applied to the normal price. Example: "12.00" gives
     * "12".
     */
    public String getPriceNoZero() {
        if (NoNullUtils.isEmpty(realmGet$price())) {
            return "";
        }
        return new BigDecimal(realmGet$price()).stripTrailingZeros().toPlainString();
    }

    public void setPrice(String price) {
        realmSet$price(price);
    }

    public int getNumPerGoods() {
        return realmGet$numPerGoods();
    }

    public void setNumPerGoods(int numPerGoods) {
        realmSet$numPerGoods(numPerGoods);
    }

    public int getNumPerOrder() {
        return realmGet$numPerOrder();
    }

    public void setNumPerOrder(int numPerOrder) {
        realmSet$numPerOrder(numPerOrder);
    }

    public int getLeftStock() {
        return realmGet$leftStock();
    }

    public void setLeftStock(int leftStock) {
        realmSet$leftStock(leftStock);
    }

    public String getActivityDesc() {
        return realmGet$activityDesc();
    }

    public void setActivityDesc(String activityDesc) {
        realmSet$activityDesc(activityDesc);
    }

    public int getActivityId() {
        return realmGet$activityId();
    }

    public void setActivityId(int activityId) {
        realmSet$activityId(activityId);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public String getTagId() {
        return realmGet$tagId();
    }

    public void setTagId(String tagId) {
        realmSet$tagId(tagId);
    }

    public String getTagName() {
        return realmGet$tagName();
    }

    public void setTagName(String tagName) {
        realmSet$tagName(tagName);
    }

    public String getOriginalTagId() {
        return realmGet$originalTagId();
    }

    public void setOriginalTagId(String originalTagId) {
        realmSet$originalTagId(originalTagId);
    }

    public String getOriginalTagName() {
        return realmGet$originalTagName();
    }

    public void setOriginalTagName(String originalTagName) {
        realmSet$originalTagName(originalTagName);
    }

    public int getSalesStatus() {
        return realmGet$salesStatus();
    }

    public void setSalesStatus(int salesStatus) {
        realmSet$salesStatus(salesStatus);
    }

    public int getStock() {
        return realmGet$stock();
    }

    public void setStock(int stock) {
        realmSet$stock(stock);
    }

    public int getPraiseRate() {
        return realmGet$praiseRate();
    }

    public void setPraiseRate(int praiseRate) {
        realmSet$praiseRate(praiseRate);
    }

    public String getActivityDescExtra() {
        return realmGet$activityDescExtra();
    }

    public void setActivityDescExtra(String activityDescExtra) {
        realmSet$activityDescExtra(activityDescExtra);
    }

    public String getPartnerIcon() {
        return realmGet$partnerIcon();
    }

    public void setPartnerIcon(String partnerIcon) {
        realmSet$partnerIcon(partnerIcon);
    }

    public int getPartner() {
        return realmGet$partner();
    }

    public void setPartner(int partner) {
        realmSet$partner(partner);
    }

    public int getCstType() {
        return realmGet$cstType();
    }

    public void setCstType(int cstType) {
        realmSet$cstType(cstType);
    }

    public void setShopcartGoodsId(String shopcartGoodsId) {
        realmSet$shopcartGoodsId(shopcartGoodsId);
    }

    public void setSupplierId(int supplierId) {
        realmSet$supplierId(supplierId);
    }

    public void setSupplierShortName(String supplierShortName) {
        realmSet$supplierShortName(supplierShortName);
    }

    public void setOfferType(int offerType) {
        realmSet$offerType(offerType);
    }

    public void setOfferName(String offerName) {
        realmSet$offerName(offerName);
    }

    /**
     * Compares the discounts (price minus activityPrice) of the two items. The BigDecimal
     * compareTo returns only -1, 0 or 1.
     */
    @Override
    public int compareTo(TakeoutGoodsNewBeanEntityOld oldBean) {
        // If any of the four price strings is empty, the two items count as equal and no parsing
        // is tried.
        if (NoNullUtils.isEmpty(realmGet$price()) || NoNullUtils.isEmpty(realmGet$activityPrice()) ||
                NoNullUtils.isEmpty(oldBean.realmGet$price()) || NoNullUtils.isEmpty(oldBean.realmGet$activityPrice())) {
            return 0;
        }
        // Example: this item 10 - 6 = 4 and the other 10 - 8 = 2. Then 4 - 2 = 2 > 0 returns 1, so
        // an ascending sort puts the item with the larger discount later.
        return new BigDecimal(realmGet$price()).subtract(new BigDecimal(realmGet$activityPrice()))
                .subtract(new BigDecimal(oldBean.realmGet$price()).subtract(new BigDecimal(oldBean.realmGet$activityPrice())))
                .compareTo(BigDecimal.ZERO);

    }

    /**
     * The parcel holds only strings and primitives, with no file descriptors, so there are no
     * special contents to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor and must match it field for
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$skuId());
        dest.writeString(realmGet$goodsName());
        dest.writeInt(realmGet$salesVolume());
        dest.writeString(realmGet$activityPrice());
        dest.writeString(realmGet$price());
        dest.writeInt(realmGet$numPerGoods());
        dest.writeInt(realmGet$numPerOrder());
        dest.writeInt(realmGet$leftStock());
        dest.writeString(realmGet$activityDesc());
        dest.writeInt(realmGet$activityId());
        dest.writeString(realmGet$imageUrl());
        dest.writeString(realmGet$tagId());
        dest.writeString(realmGet$tagName());
        dest.writeString(realmGet$originalTagId());
        dest.writeString(realmGet$originalTagName());
        dest.writeInt(realmGet$salesStatus());
        dest.writeInt(realmGet$stock());
        dest.writeInt(realmGet$praiseRate());
        dest.writeInt(realmGet$cstType());
        dest.writeString(realmGet$shopcartGoodsId());
        dest.writeInt(realmGet$supplierId());
        dest.writeString(realmGet$supplierShortName());
        dest.writeInt(realmGet$offerType());
        dest.writeString(realmGet$offerName());
        // Parcel is written with a byte for the flag: 1 for checked and 0 otherwise.
        dest.writeByte((byte) (realmGet$checked() ? 1 : 0));
        dest.writeInt(realmGet$buyNum());
        dest.writeLong(realmGet$shopcartTime());
        dest.writeInt(realmGet$actiyityBuyNum());
        dest.writeString(realmGet$activityDescExtra());
        dest.writeString(realmGet$partnerIcon());
        dest.writeInt(realmGet$partner());
    }

    /**
     * Direct field accessors required by the Realm proxy interface. When the object is managed,
     * Realm's generated subclass overrides them so reads and writes reach the database. That is
     * why the public getters and setters above call these instead of the fields.
     */
    @Override
    public String realmGet$skuId() {
        return skuId;
    }

    @Override
    public void realmSet$skuId(String skuId) {
        this.skuId = skuId;
    }

    @Override
    public String realmGet$goodsName() {
        return goodsName;
    }

    @Override
    public void realmSet$goodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public int realmGet$salesVolume() {
        return salesVolume;
    }

    @Override
    public void realmSet$salesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    @Override
    public String realmGet$activityPrice() {
        return activityPrice;
    }

    @Override
    public void realmSet$activityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public int realmGet$numPerGoods() {
        return numPerGoods;
    }

    @Override
    public void realmSet$numPerGoods(int numPerGoods) {
        this.numPerGoods = numPerGoods;
    }

    @Override
    public int realmGet$numPerOrder() {
        return numPerOrder;
    }

    @Override
    public void realmSet$numPerOrder(int numPerOrder) {
        this.numPerOrder = numPerOrder;
    }

    @Override
    public int realmGet$leftStock() {
        return leftStock;
    }

    @Override
    public void realmSet$leftStock(int leftStock) {
        this.leftStock = leftStock;
    }

    @Override
    public String realmGet$activityDesc() {
        return activityDesc;
    }

    @Override
    public void realmSet$activityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    @Override
    public int realmGet$activityId() {
        return activityId;
    }

    @Override
    public void realmSet$activityId(int activityId) {
        this.activityId = activityId;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$tagId() {
        return tagId;
    }

    @Override
    public void realmSet$tagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String realmGet$tagName() {
        return tagName;
    }

    @Override
    public void realmSet$tagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String realmGet$originalTagId() {
        return originalTagId;
    }

    @Override
    public void realmSet$originalTagId(String originalTagId) {
        this.originalTagId = originalTagId;
    }

    @Override
    public String realmGet$originalTagName() {
        return originalTagName;
    }

    @Override
    public void realmSet$originalTagName(String originalTagName) {
        this.originalTagName = originalTagName;
    }

    @Override
    public int realmGet$salesStatus() {
        return salesStatus;
    }

    @Override
    public void realmSet$salesStatus(int salesStatus) {
        this.salesStatus = salesStatus;
    }

    @Override
    public int realmGet$stock() {
        return stock;
    }

    @Override
    public void realmSet$stock(int stock) {
        this.stock = stock;
    }

    /**
     * skuCode has no public getter or setter, so this pair is its only way in or out. It is also
     * absent from the parcel.
     */
    @Override
    public String realmGet$skuCode() {
        return skuCode;
    }

    @Override
    public void realmSet$skuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    @Override
    public int realmGet$praiseRate() {
        return praiseRate;
    }

    @Override
    public void realmSet$praiseRate(int praiseRate) {
        this.praiseRate = praiseRate;
    }

    @Override
    public int realmGet$cstType() {
        return cstType;
    }

    @Override
    public void realmSet$cstType(int cstType) {
        this.cstType = cstType;
    }

    @Override
    public String realmGet$shopcartGoodsId() {
        return shopcartGoodsId;
    }

    @Override
    public void realmSet$shopcartGoodsId(String shopcartGoodsId) {
        this.shopcartGoodsId = shopcartGoodsId;
    }

    @Override
    public int realmGet$supplierId() {
        return supplierId;
    }

    @Override
    public void realmSet$supplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    @Override
    public String realmGet$supplierShortName() {
        return supplierShortName;
    }

    @Override
    public void realmSet$supplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    @Override
    public int realmGet$offerType() {
        return offerType;
    }

    @Override
    public void realmSet$offerType(int offerType) {
        this.offerType = offerType;
    }

    @Override
    public String realmGet$offerName() {
        return offerName;
    }

    @Override
    public void realmSet$offerName(String offerName) {
        this.offerName = offerName;
    }

    @Override
    public String realmGet$activityDescExtra() {
        return activityDescExtra;
    }

    @Override
    public void realmSet$activityDescExtra(String activityDescExtra) {
        this.activityDescExtra = activityDescExtra;
    }

    /**
     * Backs isChecked and setChecked, and is the value stored as one byte in the parcel.
     */
    @Override
    public boolean realmGet$checked() {
        return checked;
    }

    @Override
    public void realmSet$checked(boolean checked) {
        this.checked = checked;
    }


    @Override
    public int realmGet$actiyityBuyNum() {
        return actiyityBuyNum;
    }

    @Override
    public void realmSet$actiyityBuyNum(int actiyityBuyNum) {
        this.actiyityBuyNum = actiyityBuyNum;
    }

    /**
     * Read and written by addOne, removeOne and every price total, so a managed proxy sees those
     * changes in the database.
     */
    @Override
    public int realmGet$buyNum() {
        return buyNum;
    }

    @Override
    public void realmSet$buyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * Backs getShopcartTime and setShopcartTime, and is parceled as a long after buyNum.
     */
    @Override
    public long realmGet$shopcartTime() {
        return shopcartTime;
    }

    @Override
    public void realmSet$shopcartTime(long shopcartTime) {
        this.shopcartTime = shopcartTime;
    }

    @Override
    public String realmGet$partnerIcon() {
        return partnerIcon;
    }

    @Override
    public void realmSet$partnerIcon(String partnerIcon) {
        this.partnerIcon = partnerIcon;
    }

    @Override
    public int realmGet$partner() {
        return partner;
    }

    /**
     * Last of the accessor pairs. A new field needs its pair here, its public getter and setter,
     * and matching entries in both writeToParcel and the Parcel constructor.
     */
    @Override
    public void realmSet$partner(int partner) {
        this.partner = partner;
    }
}

/*
 * Models one takeout goods item that is read from JSON through Gson field names, stored as a Realm
 * model keyed by shopcartGoodsId, and passed between Android components as a Parcelable. The cart
 * button calls addOne and removeOne, which change buyNum. addOne first checks how many more may be
 * bought: getTotalNum, minus the count the takeout Realm manager already holds for this SKU. Price
 * strings are parsed with BigDecimal to build totals, and activity-priced units (actiyityBuyNum)
 * are split from regular-priced ones. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package cn.com.jalmevan.newdb.ele;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.newdb.ele.db.BaseRealmInterface;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.button.IShopCartButton;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.math.BigDecimal;

/**
 * 商品bean
 */

@RealmClass
public class TakeoutGoodsNewBeanEntity implements IShopCartButton,Parcelable, RealmModel, BaseRealmInterface,Comparable<TakeoutGoodsNewBeanEntity> {

    @SerializedName("goods_name")
    private String goodsName;//商品名称
    @SerializedName("sales_volume")
    private int salesVolume;//销量
    @SerializedName("activity_price")
    private String activityPrice;//活动销售单价
    @SerializedName("price")
    private String price;//销售单价
    @SerializedName("num_per_goods")
    private int numPerGoods;//每件商品限购
    @SerializedName("num_per_order")
    private int numPerOrder;//每单商品限购
    @SerializedName("left_stock")
    private int leftStock;//剩余库存
    @SerializedName("activity_desc")
    private String activityDesc;//活动描述
    @SerializedName("activity_id")
    private int activityId;//活动id，>0 表示参与活动
    @SerializedName("image_url")
    private String imageUrl;//商品图片
    @SerializedName("tag_id")
    private String tagId;//商品陈列所在分类
    @SerializedName("tag_name")
    private String tagName;//商品陈列所在分类
    @SerializedName("original_tag_id")
    private String originalTagId;//商品所在原始分类id
    @SerializedName("original_tag_name")
    private String originalTagName;//商品所在原始分类名称
    /**
     * getTotalNum reports zero for any value other than 1, so off-sale goods cannot be added and
     * their price totals come out as "0".
     */
    @SerializedName("sales_status")
    private int salesStatus;//销售状态，1=上架中
    @SerializedName("stock")
    private int stock;//库存
    @SerializedName("praise_rate")
    private int praiseRate;//好评率
    @SerializedName("activity_desc_extra")
    private String activityDescExtra;//活动描述
    /**
     * Realm primary key; getCstSkuId also returns it, so the cart-button API identifies rows by
     * this id rather than by skuCode.
     */
    @PrimaryKey
    private String shopcartGoodsId;//购物车商品id，用做数据库表主键
    /**
     * Returned by getSkuId and used by getCanBuyNum as the key when counting how many of this
     * goods the cart already holds.
     */
    private String skuCode;//购物车商品skuCode
    /**
     * Changed by addOne and removeOne; removeOne stops at zero, but setBuyNum accepts any value.
     */
    private int buyNum;//购物车商品购买的数量
    private long shopcartTime;//购物车加入时间
    private int supplierId;
    private String supplierShortName;

    private String offerName;

    private int offerType;
    private boolean checked;
    private int cstType = 0;

    /**
     * The part of buyNum charged at activityPrice in getPriceAmount; the rest of buyNum is charged
     * at price.
     */
    private int actiyityBuyNum;//活动价购买数量

    @SerializedName("partner")
    private int partner;  //合作

    public int getActiyityBuyNum() {
        return actiyityBuyNum;
    }

    public void setActiyityBuyNum(int actiyityBuyNum) {
        this.actiyityBuyNum = actiyityBuyNum;
    }

    @SerializedName("partner_icon")
    private String partnerIcon;


    public TakeoutGoodsNewBeanEntity() {
    }


    /**
     * Fills in only the tag fields and cstType; all other fields keep their Java defaults (null, 0
     * or false).
     */
    public TakeoutGoodsNewBeanEntity(String tagCodes, String tagNames, int cstType) {
        this.tagId = tagCodes;
        this.tagName = tagNames;
        this.cstType = cstType;
    }

    /**
     * Ignores the argument and reports this object's own buyNum.
     */
    @Override
    public int getCurrentNum(String cstSkuId) {
        return getBuyNum();
    }

    /**
     * Increments buyNum only when getCanBuyNum is positive; returns false and shows a stock toast
     * otherwise.
     */
    @Override
    public boolean addOne(String cstSkuId) {
        int canBuy = getCanBuyNum(cstSkuId);
        if (canBuy <= 0) {
            AlyToast.show("商品库存不足");
            return false;
        }
        // The increment comes before the limit checks below, so they compare the new count against
        // limit + 1.
        setBuyNum(getBuyNum() + 1);


        // Only the first matching message is shown, in order: stock, per-goods limit, per-order
        // limit. Example: leftStock 3 and numPerGoods 3, adding the 4th unit shows only the stock
        // message.
        if (getActivityId() > 0) {
            if (getBuyNum() == getLeftStock() + 1) {
                AlyToast.show("活动商品库存" + getLeftStock() + "份，超出恢复原价");
            } else if (getBuyNum() == getNumPerGoods() + 1) {
                AlyToast.show("活动商品限购" + getNumPerGoods() + "份，超出恢复原价");
            } else if (getBuyNum() == getNumPerOrder() + 1) {
                AlyToast.show("每单最多享受" + getNumPerOrder() + "件特价，超出部分为您恢复原价");
            }
        }
        return true;
    }

    @Override
    public boolean removeOne(String cstSkuId) {
        // Keeps buyNum from going below zero; returns false so the caller knows nothing changed.
        if (getBuyNum() == 0) {
            return false;
        }
        setBuyNum(getBuyNum() - 1);
        return true;
    }

    /**
     * The argument is not used; the allowed total is the stock while salesStatus is 1 and zero
     * otherwise.
     */
    @Override
    public int getTotalNum(String cstSkuId) {
        if (getSalesStatus() != 1)
            return 0;

        return getStock();
    }

    @Override
    public String getShopcartGoodsId() {
        return shopcartGoodsId;
    }


    @Override
    public int getSupplierId() {
        return supplierId;
    }

    @Override
    public String getSupplierShortName() {
        return supplierShortName;
    }

    /**
     * This goods type has no parent goods, so both parent getters return null.
     */
    @Override
    public String getParentGoodsCode() {
        return null;
    }

    @Override
    public String getParentGoodsId() {
        return null;
    }


    @Override
    public int getOfferType() {
        return offerType;
    }

    @Override
    public String getOfferName() {
        return offerName;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getBuyNum() {
        return buyNum;
    }

    @Override
    public long getShopcartTime() {
        return shopcartTime;
    }

    /**
     * Uses the regular price, not the activity price. A null or non-numeric price makes the
     * BigDecimal constructor throw; the catch turns that into 0.0.
     */
    @Override
    public double getShopcartPrice() {
        try {
            BigDecimal priceBigDecimal = new BigDecimal(getPrice());
            return priceBigDecimal.doubleValue();
        } catch (Exception e) {
        }

        return 0.0;
    }

    /**
     * The setters return this so calls can be chained through BaseRealmInterface.
     */
    @Override
    public BaseRealmInterface setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public BaseRealmInterface setBuyNum(int buyNum) {
        this.buyNum = buyNum;
        return this;
    }

    @Override
    public BaseRealmInterface setShopcartTime(long time) {
        this.shopcartTime = time;
        return this;
    }

    public int getCanBuyNum(String cstSkuId) {
        // The cart's rows carry their SKU id as goods code, so the count is queried with this
        // goods' SKU id. The result is the number of this goods already in the cart, which is
        // subtracted from the total allowed.
        int shopCount = NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCountByGoodsId(getSkuId());
        // Example: total 10 with 7 already in the cart leaves 3; with 12 in the cart the result -2
        // is clamped to 0.
        int canBuyCount = getTotalNum(cstSkuId) - shopCount;
        return canBuyCount <= 0 ? 0 : canBuyCount;
    }

    /**
     * Same parsing as getShopcartPrice, but on activityPrice; a null or unparsable value gives
     * 0.0.
     */
    public double getActivityPriceFloat() {
        try {
            BigDecimal priceBigDecimal = new BigDecimal(getActivityPrice());
            return priceBigDecimal.doubleValue();
        } catch (Exception e) {
        }

        return 0.0;
    }

    /**
     * Line total as a plain string. Example: price "12.50", activityPrice "9.90", buyNum 3,
     * actiyityBuyNum 2 gives 9.90×2 + 12.50×1 = 32.30, shown as "32.3" after stripTrailingZeros.
     */
    public String getPriceAmount() {
        try {
            // getTotalNum ignores its argument, so this is only the stock and sale-status check;
            // zero total falls through to "0".
            if (getTotalNum(getShopcartGoodsId()) > 0) {
                if (getBuyNum() > 0) {
                    BigDecimal priceBigDecimal = new BigDecimal(getPrice());
                    if (getActivityId() > 0) {
                        BigDecimal activityPriceBigDecimal = new BigDecimal(getActivityPrice());
                        return activityPriceBigDecimal.multiply(new BigDecimal(getActiyityBuyNum())).add(priceBigDecimal.multiply(new BigDecimal(getBuyNum() - getActiyityBuyNum()))).stripTrailingZeros().toPlainString();
                    }
                    return priceBigDecimal.multiply(new BigDecimal(getBuyNum())).stripTrailingZeros().toPlainString();
                } else {
                    return BigDecimal.ZERO.toPlainString();
                }
            }
        } catch (Exception e) {
            // A price string that fails to parse yields "0" instead of an exception.
            return BigDecimal.ZERO.toPlainString();
        }
        return BigDecimal.ZERO.toPlainString();
    }

    /**
     * Same gates as getPriceAmount, but every unit is charged at the regular price. Example:
     * "12.50" × 3 gives "37.5".
     */
    public String getPriceOriginAmount() {
        try {
            if (getTotalNum(getShopcartGoodsId()) > 0) {
                if (getBuyNum() > 0) {
                    BigDecimal priceBigDecimal = new BigDecimal(getPrice());
                    return priceBigDecimal.multiply(new BigDecimal(getBuyNum())).stripTrailingZeros().toPlainString();
                } else {
                    return BigDecimal.ZERO.toPlainString();
                }
            }
        } catch (Exception e) {
            return BigDecimal.ZERO.toPlainString();
        }
        return BigDecimal.ZERO.toPlainString();
    }

    /**
     * Returns the regular-price total only when some units were bought at the activity price, and
     * an empty string otherwise or when price fails to parse. Unlike getPriceOriginAmount, it does
     * not check stock or sale status.
     */
    public String getPriceOriginalString() {


            if (getActiyityBuyNum() > 0) {
                try {
                    BigDecimal priceBigDecimal = new BigDecimal(getPrice());
                    return priceBigDecimal.multiply(new BigDecimal(getBuyNum())).stripTrailingZeros().toPlainString();
                } catch (Exception e) {
                }
            }
            return "";
    }

    /**
     * Returns the Realm primary key, not skuCode; getSkuId returns skuCode.
     */
    @Override
    public String getCstSkuId() {
        return getShopcartGoodsId();
    }

    @Override
    public String getSkuId() {
        return skuCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getActivityPrice() {
        return activityPrice;
    }
    /**
     * Null or empty gives ""; otherwise trailing zeros are dropped, so "9.90" becomes "9.9" and
     * "10.00" becomes "10".
     */
    public String getActivityPriceNoZero() {
        if(NoNullUtils.isEmpty(activityPrice)){
            return "";
        }
        return new BigDecimal(activityPrice).stripTrailingZeros().toPlainString();
    }
    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Same formatting as getActivityPriceNoZero, applied to the regular price.
     */
    public String getPriceNoZero() {
        if(NoNullUtils.isEmpty(price)){
            return "";
        }
        return new BigDecimal(price).stripTrailingZeros().toPlainString();
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumPerGoods() {
        return numPerGoods;
    }

    public void setNumPerGoods(int numPerGoods) {
        this.numPerGoods = numPerGoods;
    }

    public int getNumPerOrder() {
        return numPerOrder;
    }

    public void setNumPerOrder(int numPerOrder) {
        this.numPerOrder = numPerOrder;
    }

    public int getLeftStock() {
        return leftStock;
    }

    public void setLeftStock(int leftStock) {
        this.leftStock = leftStock;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getOriginalTagId() {
        return originalTagId;
    }

    public void setOriginalTagId(String originalTagId) {
        this.originalTagId = originalTagId;
    }

    public String getOriginalTagName() {
        return originalTagName;
    }

    public void setOriginalTagName(String originalTagName) {
        this.originalTagName = originalTagName;
    }

    public int getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(int salesStatus) {
        this.salesStatus = salesStatus;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(int praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getActivityDescExtra() {
        return activityDescExtra;
    }

    public void setActivityDescExtra(String activityDescExtra) {
        this.activityDescExtra = activityDescExtra;
    }

    public String getPartnerIcon() {
        return partnerIcon;
    }

    public void setPartnerIcon(String partnerIcon) {
        this.partnerIcon = partnerIcon;
    }

    public int getPartner() {
        return partner;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    public void setShopcartGoodsId(String shopcartGoodsId) {
        this.shopcartGoodsId = shopcartGoodsId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    /**
     * Compares the discounts (price minus activityPrice) of the two goods. Example: this 20-15 = 5
     * and other 10-8 = 2 gives 3, so the result is 1 and smaller discounts sort first. If any of
     * the four price strings is null or empty, the two goods count as equal.
     */
    @Override
    public int compareTo(TakeoutGoodsNewBeanEntity o) {

        if (!NoNullUtils.isEmpty(getPrice()) && !NoNullUtils.isEmpty(getActivityPrice())
                && !NoNullUtils.isEmpty(o.getPrice()) && !NoNullUtils.isEmpty(o.getActivityPrice())) {

            return new BigDecimal(getPrice()).subtract(new BigDecimal(getActivityPrice()))
                    .subtract(new BigDecimal(o.getPrice())
                            .subtract(new BigDecimal(o.getActivityPrice()))).compareTo(BigDecimal.ZERO);
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value is written in exactly the order the Parcel constructor reads it back. Adding,
     * removing or reordering a field here without the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);//商品名称
        dest.writeInt(this.salesVolume);//销量
        dest.writeString(this.activityPrice);//活动销售单价
        dest.writeString(this.price);//销售单价
        dest.writeInt(this.numPerGoods);//每件商品限购
        dest.writeInt(this.numPerOrder);//每单商品限购
        dest.writeInt(this.leftStock);//剩余库存
        dest.writeString(this.activityDesc);//活动描述
        dest.writeInt(this.activityId);//活动id
        dest.writeString(this.imageUrl);//商品图片
        dest.writeString(this.tagId);//商品陈列所在分类
        dest.writeString(this.tagName);//商品陈列所在分类
        dest.writeString(this.originalTagId);//商品所在原始分类id
        dest.writeString(this.originalTagName);//商品所在原始分类名称
        dest.writeInt(this.salesStatus);//销售状态，1=上架中
        dest.writeInt(this.stock);//库存
        dest.writeInt(this.praiseRate);//好评率
        dest.writeInt(this.cstType);

        dest.writeString(this.shopcartGoodsId);
        dest.writeInt(this.supplierId);
        dest.writeString(this.supplierShortName);
        dest.writeInt(this.offerType);
        dest.writeString(this.offerName);

        // The boolean is stored as one byte, 1 or 0; the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.buyNum);
        dest.writeLong(this.shopcartTime);
        dest.writeInt(this.actiyityBuyNum);

        dest.writeString(this.activityDescExtra);//活动描述

        dest.writeString(this.partnerIcon);
        dest.writeInt(this.partner);
        dest.writeString(this.skuCode);


    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    protected TakeoutGoodsNewBeanEntity(Parcel in) {
        this.goodsName = in.readString();
        this.salesVolume = in.readInt();
        this.activityPrice = in.readString();
        this.price = in.readString();
        this.numPerGoods = in.readInt();
        this.numPerOrder = in.readInt();
        this.leftStock = in.readInt();
        this.activityDesc = in.readString();
        this.activityId = in.readInt();
        this.imageUrl = in.readString();
        this.tagId = in.readString();
        this.tagName = in.readString();
        this.originalTagId = in.readString();
        this.originalTagName = in.readString();
        this.salesStatus = in.readInt();
        this.stock = in.readInt();
        this.praiseRate = in.readInt();
        this.cstType = in.readInt();

        this.shopcartGoodsId = in.readString();
        this.supplierId = in.readInt();
        this.supplierShortName = in.readString();
        this.offerType = in.readInt();
        this.offerName = in.readString();

        this.checked = in.readByte() != 0;
        this.buyNum = in.readInt();
        this.shopcartTime = in.readLong();
        this.actiyityBuyNum = in.readInt();
        this.activityDescExtra = in.readString();
        this.partnerIcon = in.readString();
        this.partner = in.readInt();
        this.skuCode = in.readString();
    }



    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor, and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<TakeoutGoodsNewBeanEntity> CREATOR = new Parcelable.Creator<TakeoutGoodsNewBeanEntity>() {
        @Override
        public TakeoutGoodsNewBeanEntity createFromParcel(Parcel source) {
            return new TakeoutGoodsNewBeanEntity(source);
        }

        @Override
        public TakeoutGoodsNewBeanEntity[] newArray(int size) {
            return new TakeoutGoodsNewBeanEntity[size];
        }
    };
}

/*
 * Realm model for one goods item in the cart, combining goods data mapped by Gson with cart-only
 * state such as supplier, offer type, selection, quantity and cart time. Every public getter and
 * setter delegates to a realmGet$ or realmSet$ accessor, so a managed proxy subclass can redirect
 * them to the stored row while an unmanaged instance uses its own fields. Cart buttons change the
 * quantity through addOne and removeOne, which update buyNum first and then report the item to the
 * ele shop cart manager. Parcelable support writes every field in a fixed order that the Parcel
 * constructor reads back in the same order.
 */
package cn.com.jalmevan.newdb.ele;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.newdb.ele.db.BaseRealmInterface;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.widget.button.IShopCartButton;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class GoodsBriefInfoBeanListEntity implements IShopCartButton, IOrderGoods, Parcelable, RealmModel, BaseRealmInterface,
        cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxyInterface {
    /**
     * Offer type codes stored in offerType. Only OFFER_TYPE_LUNCH is tested anywhere in this
     * class, and getOfferName treats every other value as dinner.
     */
    public static final int OFFER_TYPE_LUNCH = 1;
    public static final int OFFER_TYPE_DINNER = 2;

    /**
     * Display strings for lunch and dinner offers, returned by getOfferName instead of the stored
     * offerName field.
     */
    public static final String OFFER_NAME_LUNCH = "午餐";
    public static final String OFFER_NAME_DINNER = "晚餐";

    /**
     * Gson maps these JSON keys onto the fields below. Renaming a field keeps the JSON binding,
     * but the accessors and the Parcel code must change to match.
     */
    @SerializedName("goods_sale_id")
    private String goodsSaleId;
    @SerializedName("name")
    private String name;
    @SerializedName("pic_addr")
    private String picAddr;
    @SerializedName("description")
    private String description;
    @SerializedName("sale_price")
    private String salePrice;
    @SerializedName("raw_price")
    private String rawPrice;
    @SerializedName("tag")
    private String tag;
    @SerializedName("tag_id")
    private int tagId;
    @SerializedName("sales")
    private int sales;
    @SerializedName("stock")
    private int stock;
    @SerializedName("producing")
    private boolean producing;
    @SerializedName("sort_time")
    private long sortTime;
    /**
     * 额外添加的属性
     */
    @PrimaryKey
    private String shopcartGoodsId;
    /**
     * The supplier and offer fields have no JSON mapping, so they stay at their defaults (0 or
     * null) until a caller sets them.
     */
    private int supplierId;
    private String supplierShortName;
    private int offerType;
    private String offerName;

    /**
     * Cart state: whether the row is ticked, how many units are bought, and the value set through
     * setShopcartTime. addOne, removeOne and getCurrentNum all work on buyNum.
     */
    private boolean checked;
    private int buyNum;
    private long shopcartTime;

    @Override
    public String getShopcartGoodsId() {
        // Reads through realmGet$ rather than the field, so a managed proxy returns the value
        // stored in the database.
        return realmGet$shopcartGoodsId();
    }

    public GoodsBriefInfoBeanListEntity setShopcartGoodsId(String shopcartGoodsId) {
        realmSet$shopcartGoodsId(shopcartGoodsId);
        return this;
    }

    @Override
    public long getShopcartTime() {
        return realmGet$shopcartTime();
    }

    @Override
    public double getShopcartPrice() {
        // Parses the sale price string: "12.50" gives 12.5. A null or non-numeric value makes
        // parseDouble throw, and the catch then returns 0.0 instead of passing the exception on.
        try {
            return Double.parseDouble(realmGet$salePrice());
        } catch (Exception e) {
            return 0.0;
        }
    }

    @Override
    public GoodsBriefInfoBeanListEntity setShopcartTime(long shopcartTime) {
        realmSet$shopcartTime(shopcartTime);
        return this;
    }

    @Override
    public int getOfferType() {
        return realmGet$offerType();
    }

    public GoodsBriefInfoBeanListEntity setOfferType(int offerType) {
        realmSet$offerType(offerType);
        return this;
    }

    // Derived from the offer type; the stored offerName is not used here
    @Override
    public String getOfferName() {
        // Example: offerType 1 gives the lunch string, while 2, and also an unset 0, give the
        // dinner string.
        return realmGet$offerType() == OFFER_TYPE_LUNCH ? OFFER_NAME_LUNCH : OFFER_NAME_DINNER;
    }

    /**
     * Stores offerName for persistence and toString, but getOfferName never reads it.
     */
    public GoodsBriefInfoBeanListEntity setOfferName(String offerName) {
        realmSet$offerName(offerName);
        return this;
    }

    @Override
    public int getSupplierId() {
        return realmGet$supplierId();
    }

    public GoodsBriefInfoBeanListEntity setSupplierId(int supplierId) {
        realmSet$supplierId(supplierId);
        return this;
    }

    @Override
    public String getSupplierShortName() {
        return realmGet$supplierShortName();
    }

    public GoodsBriefInfoBeanListEntity setSupplierShortName(String supplierShortName) {
        realmSet$supplierShortName(supplierShortName);
        return this;
    }

    @Override
    public boolean isChecked() {
        return realmGet$checked();
    }

    @Override
    public GoodsBriefInfoBeanListEntity setChecked(boolean checked) {
        realmSet$checked(checked);
        return this;
    }

    @Override
    public int getBuyNum() {
        return realmGet$buyNum();
    }

    @Override
    public GoodsBriefInfoBeanListEntity setBuyNum(int buyNum) {
        realmSet$buyNum(buyNum);

        return this;
    }


    /**
     * Realm creates managed objects as generated proxy subclasses, and those get their object
     * context injected on construction. A plain new instance skips this branch.
     */
    public GoodsBriefInfoBeanListEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getGoodsSaleId() {
        return realmGet$goodsSaleId();
    }

    /**
     * These IOrderGoods display fields map onto the stored goods fields: the picture comes from
     * picAddr, then the name, and the sale price as its raw string.
     */
    @Override
    public String getGoodsItemPic() {
        return realmGet$picAddr();
    }

    @Override
    public String getGoodsItemName() {
        return realmGet$name();
    }

    @Override
    public String getGoodsItemPrice() {
        return realmGet$salePrice();
    }

    @Override
    public String getGoodsItemNum() {
        // Quantity as text, e.g. buyNum 3 gives "3".
        return realmGet$buyNum() + "";
    }

    public void setGoodsSaleId(String goodsSaleId) {
        realmSet$goodsSaleId(goodsSaleId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPicAddr() {
        return realmGet$picAddr();
    }

    public void setPicAddr(String picAddr) {
        realmSet$picAddr(picAddr);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getSalePrice() {
        return realmGet$salePrice();
    }

    public void setSalePrice(String salePrice) {
        realmSet$salePrice(salePrice);
    }

    public String getRawPrice() {
        return realmGet$rawPrice();
    }

    public void setRawPrice(String rawPrice) {
        realmSet$rawPrice(rawPrice);
    }

    public String getTag() {
        return realmGet$tag();
    }

    public void setTag(String tag) {
        realmSet$tag(tag);
    }

    public int getTagId() {
        return realmGet$tagId();
    }

    public void setTagId(int tagId) {
        realmSet$tagId(tagId);
    }

    public int getSales() {
        return realmGet$sales();
    }

    public void setSales(int sales) {
        realmSet$sales(sales);
    }

    public int getStock() {
        return realmGet$stock();
    }

    public void setStock(int stock) {
        realmSet$stock(stock);
    }

    public boolean isProducing() {
        return realmGet$producing();
    }

    public void setProducing(boolean producing) {
        realmSet$producing(producing);
    }

    public long getSortTime() {
        return realmGet$sortTime();
    }

    public void setSortTime(long sortTime) {
        realmSet$sortTime(sortTime);
    }

    /**
     * This entity has no parent goods and is never activity goods, so these IOrderGoods methods
     * return fixed null and false.
     */
    @Override
    public String getParentGoodsId() {
        return null;
    }

    @Override
    public String getParentGoodsCode() {
        return null;
    }

    @Override
    public boolean isActivityGoods() {
        return false;
    }

    @Override
    public String toString() {
        // Prints the stored offerName field, which can differ from what getOfferName returns.
        return "GoodsBriefInfoBeanListEntity{" +
                "goodsSaleId='" + realmGet$goodsSaleId() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", picAddr='" + realmGet$picAddr() + '\'' +
                ", description='" + realmGet$description() + '\'' +
                ", salePrice='" + realmGet$salePrice() + '\'' +
                ", rawPrice='" + realmGet$rawPrice() + '\'' +
                ", tag='" + realmGet$tag() + '\'' +
                ", tagId=" + realmGet$tagId() +
                ", sales=" + realmGet$sales() +
                ", stock=" + realmGet$stock() +
                ", producing=" + realmGet$producing() +
                ", sortTime=" + realmGet$sortTime() +
                ", shopcartGoodsId='" + realmGet$shopcartGoodsId() + '\'' +
                ", supplierId=" + realmGet$supplierId() +
                ", supplierShortName='" + realmGet$supplierShortName() + '\'' +
                ", offerType=" + realmGet$offerType() +
                ", offerName='" + realmGet$offerName() + '\'' +
                ", checked=" + realmGet$checked() +
                ", buyNum=" + realmGet$buyNum() +
                ", shopcartTime=" + realmGet$shopcartTime() +
                '}';
    }

    /**
     * Both SKU ids are the goods sale id. The skuId argument of the quantity methods below is
     * ignored, so each entity answers only for its own quantity.
     */
    @Override
    public String getCstSkuId() {
        return realmGet$goodsSaleId();
    }

    @Override
    public String getSkuId() {
        return realmGet$goodsSaleId();
    }

    @Override
    public int getCurrentNum(String skuId) {
        return realmGet$buyNum();
    }

    /**
     * Increments first, then checks stock, where -1 means no limit. Example: with stock 2, buyNum
     * 2 becomes 3, exceeds 2, is clamped back to 2, and false is returned. With stock -1 the
     * increment always stands.
     */
    @Override
    public boolean addOne(String skuId) {
        realmSet$buyNum(realmGet$buyNum() + 1);
        if (realmGet$stock() != -1 && realmGet$buyNum() > realmGet$stock()) {
            realmSet$buyNum(realmGet$stock());
            return false;
        }
        // The manager is told only when the increment was kept, and it receives this entity with
        // buyNum already raised.
        NewShopcartManagerFactory.getEleShopCartManager().add(this);

        return true;
    }

    /**
     * At zero nothing changes, and false tells the caller the press had no effect. A count
     * starting at 0 or more therefore never drops below 0 through this method.
     */
    @Override
    public boolean removeOne(String skuId) {
        if (realmGet$buyNum() == 0) {
            return false;
        }
        realmSet$buyNum(realmGet$buyNum() - 1);
        // Decrements before calling minus, so the manager receives the entity with the lowered
        // count.
        NewShopcartManagerFactory.getEleShopCartManager().minus(this);
        return true;
    }

    /**
     * Limit shown to the cart button: 0 while producing is true, otherwise the raw stock. That
     * stock may be -1, the case addOne treats as unlimited.
     */
    @Override
    public int getTotalNum(String skuId) {
        if (realmGet$producing()) {
            return 0;
        }
        return realmGet$stock();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field. Booleans go out as one
     * byte, 1 for true and 0 for false. A new field must be added at the same position in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$goodsSaleId());
        dest.writeString(this.realmGet$name());
        dest.writeString(this.realmGet$picAddr());
        dest.writeString(this.realmGet$description());
        dest.writeString(this.realmGet$salePrice());
        dest.writeString(this.realmGet$rawPrice());
        dest.writeString(this.realmGet$tag());
        dest.writeInt(this.realmGet$tagId());
        dest.writeInt(this.realmGet$sales());
        dest.writeInt(this.realmGet$stock());
        dest.writeByte(this.realmGet$producing() ? (byte) 1 : (byte) 0);
        dest.writeLong(this.realmGet$sortTime());
        dest.writeString(this.realmGet$shopcartGoodsId());
        dest.writeInt(this.realmGet$supplierId());
        dest.writeString(this.realmGet$supplierShortName());
        dest.writeInt(this.realmGet$offerType());
        dest.writeString(this.realmGet$offerName());
        dest.writeByte(this.realmGet$checked() ? (byte) 1 : (byte) 0);
        dest.writeInt(this.realmGet$buyNum());
        dest.writeLong(this.realmGet$shopcartTime());
    }

    /**
     * Rebuilds an entity from a Parcel by reading the fields in the exact order writeToParcel
     * wrote them. A read out of order would shift every later value into the wrong field. The
     * result, created with new, is an unmanaged object.
     */
    protected GoodsBriefInfoBeanListEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$goodsSaleId(in.readString());
        this.realmSet$name(in.readString());
        this.realmSet$picAddr(in.readString());
        this.realmSet$description(in.readString());
        this.realmSet$salePrice(in.readString());
        this.realmSet$rawPrice(in.readString());
        this.realmSet$tag(in.readString());
        this.realmSet$tagId(in.readInt());
        this.realmSet$sales(in.readInt());
        this.realmSet$stock(in.readInt());
        // A nonzero byte reads as true, matching the 1/0 written for booleans.
        this.realmSet$producing(in.readByte() != 0);
        this.realmSet$sortTime(in.readLong());
        this.realmSet$shopcartGoodsId(in.readString());
        this.realmSet$supplierId(in.readInt());
        this.realmSet$supplierShortName(in.readString());
        this.realmSet$offerType(in.readInt());
        this.realmSet$offerName(in.readString());
        this.realmSet$checked(in.readByte() != 0);
        this.realmSet$buyNum(in.readInt());
        this.realmSet$shopcartTime(in.readLong());
    }

    /**
     * Parcelable requires this static CREATOR, which builds entities through the protected Parcel
     * constructor.
     */
    public static final Creator<GoodsBriefInfoBeanListEntity> CREATOR = new Creator<GoodsBriefInfoBeanListEntity>() {
        @Override
        public GoodsBriefInfoBeanListEntity createFromParcel(Parcel source) {
            return new GoodsBriefInfoBeanListEntity(source);
        }

        @Override
        public GoodsBriefInfoBeanListEntity[] newArray(int size) {
            return new GoodsBriefInfoBeanListEntity[size];
        }
    };

    /**
     * On this class the accessors touch only the plain fields. Keep each one paired with its own
     * field, since every getter, setter, toString and Parcel method reaches the data through them.
     */
    @Override
    public int realmGet$buyNum() {
        return buyNum;
    }

    @Override
    public boolean realmGet$checked() {
        return checked;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$goodsSaleId() {
        return goodsSaleId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$offerName() {
        return offerName;
    }

    @Override
    public int realmGet$offerType() {
        return offerType;
    }

    @Override
    public String realmGet$picAddr() {
        return picAddr;
    }

    @Override
    public boolean realmGet$producing() {
        return producing;
    }

    @Override
    public String realmGet$rawPrice() {
        return rawPrice;
    }

    @Override
    public String realmGet$salePrice() {
        return salePrice;
    }

    @Override
    public int realmGet$sales() {
        return sales;
    }

    @Override
    public String realmGet$shopcartGoodsId() {
        return shopcartGoodsId;
    }

    @Override
    public long realmGet$shopcartTime() {
        return shopcartTime;
    }

    @Override
    public long realmGet$sortTime() {
        return sortTime;
    }

    @Override
    public int realmGet$stock() {
        return stock;
    }

    @Override
    public int realmGet$supplierId() {
        return supplierId;
    }

    @Override
    public String realmGet$supplierShortName() {
        return supplierShortName;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public int realmGet$tagId() {
        return tagId;
    }

    @Override
    public void realmSet$buyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    @Override
    public void realmSet$checked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$goodsSaleId(String goodsSaleId) {
        this.goodsSaleId = goodsSaleId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$offerName(String offerName) {
        this.offerName = offerName;
    }

    @Override
    public void realmSet$offerType(int offerType) {
        this.offerType = offerType;
    }

    @Override
    public void realmSet$picAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    @Override
    public void realmSet$producing(boolean producing) {
        this.producing = producing;
    }

    @Override
    public void realmSet$rawPrice(String rawPrice) {
        this.rawPrice = rawPrice;
    }

    @Override
    public void realmSet$salePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    @Override
    public void realmSet$sales(int sales) {
        this.sales = sales;
    }

    @Override
    public void realmSet$shopcartGoodsId(String shopcartGoodsId) {
        this.shopcartGoodsId = shopcartGoodsId;
    }

    @Override
    public void realmSet$shopcartTime(long shopcartTime) {
        this.shopcartTime = shopcartTime;
    }

    @Override
    public void realmSet$sortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    @Override
    public void realmSet$stock(int stock) {
        this.stock = stock;
    }

    @Override
    public void realmSet$supplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    @Override
    public void realmSet$supplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    @Override
    public void realmSet$tagId(int tagId) {
        this.tagId = tagId;
    }
}

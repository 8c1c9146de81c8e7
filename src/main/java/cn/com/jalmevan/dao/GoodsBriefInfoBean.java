/*
 * A meal-cart goods item that is filled from JSON through the Gson annotations, stored as a Realm
 * object keyed by briefId, and passed between Android components as a Parcelable. Its businessType
 * decides the item's route. isBf is true only for "breakfrast", and it drives addOne and
 * removeOne, which send count changes to either ShopCartCache or the ZDBManager shop-cart manager.
 * It also drives getCatergory and getSortTag. The Parcel constructor and writeToParcel must read
 * and write the same fields in the same order. compareTo orders items by sortTime, newest first.
 */
package cn.com.jalmevan.dao;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.newdb.ZDBManager;
import cn.com.jalmevan.newdb.shopcart.IShopCartBean;
import cn.com.jalmevan.widget.button.IShopCartButton;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Several interfaces read the same few fields under different getter names: briefId, goodsSaleId,
 * cstBuyCount, picAddr, name and salePrice.
 */
@RealmClass
public class GoodsBriefInfoBean extends RealmObject
        implements IShopCartModle, IShopCartButton, IOrderGoods, Parcelable, Comparable<GoodsBriefInfoBean>, IShopCartBean {
    /**
     * Starts true, and the no-argument constructor sets it true again, so a new item counts as
     * checked unless told otherwise.
     */
    @Expose
    private boolean isChecked = true;
    /**
     * The default must match the "breakfrast" case in isBf exactly, spelling included, or new
     * items stop being treated as breakfast.
     */
    private String businessType = "breakfrast";
    /**
     * Stays 0 (CATEGORY_BF) unless set. getCatergory labels only 1 as lunch, so 0 and 2 both
     * produce the dinner label.
     */
    private int foodsCategory;

    public static final String TYPE_WEST_FOODS = "west_foods";

    public static final int CATEGORY_BF = 0;
    public static final int CATEGORY_LUNCH = 1;
    public static final int CATEGORY_DINNER = 2;

    @Expose
    private long time = 0;

    /**
     * After this, isBf returns false, so cart changes go to the ZDBManager shop-cart manager
     * instead of ShopCartCache.
     */
    public void setWestFoods() {
        businessType = TYPE_WEST_FOODS;
    }

    /**
     * Changes only foodsCategory and leaves businessType alone, so the item stays breakfast unless
     * setWestFoods or setBusinessType is also called.
     */
    public void setLunchFoods() {
        foodsCategory = CATEGORY_LUNCH;
    }

    public void setDinnerFoods() {
        foodsCategory = CATEGORY_DINNER;
    }


    public boolean isAvailable() {
        return available;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public GoodsBriefInfoBean setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }


    public String getBusinessType() {
        return businessType;
    }

    public GoodsBriefInfoBean setBusinessType(String businessType) {
        this.businessType = businessType;
        return this;
    }

    public int getFoodsCategory() {
        return foodsCategory;
    }

    @Override
    public String toString() {
        return "GoodsBriefInfoBean{" +
                "producing=" + producing +
                ", supplierName='" + supplierName + '\'' +
                ", sortTime=" + sortTime +
                ", supplier_id=" + supplier_id +
                ", supplier_short_name='" + supplier_short_name + '\'' +
                ", supplier_icon='" + supplier_icon + '\'' +
                ", goodsSaleId='" + goodsSaleId + '\'' +
                ", name='" + name + '\'' +
                ", picAddr='" + picAddr + '\'' +
                ", description='" + description + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", rawPrice='" + rawPrice + '\'' +
                ", tag='" + tag + '\'' +
                ", sales=" + sales +
                ", available=" + available +
                ", tag_id=" + tag_id +
                ", stock=" + stock +
                ", time=" + time +
                ", isChecked=" + isChecked +
                ", saleDate='" + saleDate + '\'' +
                ", cstBuyCount=" + cstBuyCount +
                ", briefId='" + briefId + '\'' +
                ", businessType='" + businessType + '\'' +
                ", foodsCategory=" + foodsCategory +
                '}';
    }

    public GoodsBriefInfoBean setFoodsCategory(int foodsCategory) {
        this.foodsCategory = foodsCategory;
        return this;
    }

    @Override
    public long getTime() {
        return time;
    }


    public String getSupplier_icon() {
        return supplier_icon;
    }

    public GoodsBriefInfoBean setSupplier_icon(String supplier_icon) {
        this.supplier_icon = supplier_icon;
        return this;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Parses the string price on each call. A null price gives 0. A price that cannot be parsed
     * gives 0.0, for example the literal "salePrice" used in frakeData. "12.5" gives 12.5.
     */
    @Override
    public double getDoublePrice() {
        if (salePrice != null) {
            try {
                return Double.valueOf(salePrice);
            } catch (Exception e) {
                return 0.0;
            }
        } else {
            return 0;
        }
    }

    /**
     * The Long is unboxed on assignment, so callers must pass a non-null value.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Fields not passed here keep their initializers: isChecked true, businessType "breakfrast",
     * time 0. briefId stays null, so getId returns null.
     */
    public GoodsBriefInfoBean(String goodsSaleId, int skuNum, String skuPrice, String name, String pic, String description) {
        this.goodsSaleId = goodsSaleId;
        this.cstBuyCount = skuNum;
        this.salePrice = skuPrice;
        this.name = name;
        this.picAddr = pic;
        this.description = description;

    }

    /**
     * Each boxed argument (sales, available, stock, cstBuyCount, time, isChecked) is unboxed into
     * a primitive field, so none of them may be null. businessType is not a parameter and keeps
     * its "breakfrast" default.
     */
    public GoodsBriefInfoBean(String briefId, String goodsSaleId, String name, String description, String picAddr, String salePrice, String rawPrice, String tag, Integer sales, Boolean available, Integer stock, Integer cstBuyCount, Long time, Boolean isChecked, String saleDate) {
        this.briefId = briefId;
        this.goodsSaleId = goodsSaleId;
        this.name = name;
        this.description = description;
        this.picAddr = picAddr;
        this.salePrice = salePrice;
        this.rawPrice = rawPrice;
        this.tag = tag;
        this.sales = sales;
        this.available = available;
        this.stock = stock;
        this.cstBuyCount = cstBuyCount;
        this.time = time;
        this.isChecked = isChecked;
        this.saleDate = saleDate;
    }

    @Override
    public Boolean getIsChecked() {
        return isChecked;
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Returns the sale date as the category name, the same value getCatergory gives for breakfast
     * items.
     */
    @Override
    public String getCatergoryName() {
        return saleDate;
    }

    private String saleDate;

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    private int cstBuyCount;

    public int getCstBuyCount() {
        return cstBuyCount;
    }

    public void setCstBuyCount(int cstBuyCount) {
        this.cstBuyCount = cstBuyCount;
    }

    @PrimaryKey
    private String briefId;

    public String getBriefId() {
        return briefId;
    }

    public void setBriefId(String briefId) {
        this.briefId = briefId;
    }

    /**
     * Breakfast items are grouped by saleDate. Other items get a meal label joined to the supplier
     * short name: foodsCategory 1 with short name "A" gives "午餐·A", and any other category gives
     * "晚餐·A".
     */
    @Override
    public String getCatergory() {

        if (isBf()) {
            return saleDate;
        }

        return (foodsCategory == 1 ? "午餐" : "晚餐") + "·" + supplier_short_name;
    }

    /**
     * Breakfast items sort by their tag; other items sort by supplier short name.
     */
    public String getSortTag() {

        if (isBf()) {
            return tag;
        }
        return supplier_short_name;
    }

    /**
     * A switch on a String needs a non-null businessType. Any value other than "breakfrast", such
     * as TYPE_WEST_FOODS, returns false.
     */
    public boolean isBf() {
        switch (businessType) {
            case "breakfrast":
                return true;
        }
        return false;
    }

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
    @SerializedName("sales")
    private int sales;
    @SerializedName("available")
    private boolean available;

    /**
     * Returns the Realm primary key. getSkuId and getCstSkuId return goodsSaleId instead, so
     * several items with different briefIds can share one sku id.
     */
    @Override
    public String getId() {
        return briefId;
    }

    @Override
    public int getCnt() {
        return cstBuyCount;
    }

    @Override
    public String getType() {
        return businessType;
    }

    @Override
    public String getGoodsSaleId() {
        return goodsSaleId;
    }

    public void setGoodsSaleId(String goods_sale_id) {
        this.goodsSaleId = goods_sale_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getRawPrice() {
        return rawPrice;
    }

    public void setRawPrice(String rawPrice) {
        this.rawPrice = rawPrice;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }


    @Override
    public String getCstSkuId() {
        return goodsSaleId;
    }


    @Override
    public String getSkuId() {
        return goodsSaleId;
    }


    /**
     * Must read fields in exactly the order writeToParcel writes them. Booleans come back from
     * single bytes, where any nonzero byte means true.
     */
    protected GoodsBriefInfoBean(Parcel in) {
        producing = in.readByte() != 0;
        supplierName = in.readString();
        sortTime = in.readLong();
        supplier_id = in.readInt();
        supplier_short_name = in.readString();
        supplier_icon = in.readString();
        goodsSaleId = in.readString();
        name = in.readString();
        picAddr = in.readString();
        description = in.readString();
        salePrice = in.readString();
        rawPrice = in.readString();
        tag = in.readString();
        sales = in.readInt();
        available = in.readByte() != 0;
        tag_id = in.readLong();
        stock = in.readInt();
        time = in.readLong();
        isChecked = in.readByte() != 0;
        saleDate = in.readString();
        cstBuyCount = in.readInt();
        briefId = in.readString();
        businessType = in.readString();
        foodsCategory = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isActivityGoods() {
        return false;
    }

    /**
     * Realm needs a public no-argument constructor. This one repeats the defaults the field
     * initializers already set.
     */
    public GoodsBriefInfoBean() {
        time = 0;
        isChecked = true;
        businessType = "breakfrast";
        isChecked = true;
    }

    /**
     * The skuId argument is ignored; the item has one count.
     */
    @Override
    public int getCurrentNum(String skuId) {
        return cstBuyCount;
    }


    /**
     * Increments first, then checks stock. With stock 3 and count 3, the count becomes 4, is
     * clamped back to 3, false is returned and nothing is stored. With stock 0 the count ends at 0
     * and the call returns false.
     */
    @Override
    public boolean addOne(String skuId) {
        cstBuyCount++;
        // a stock of -1 means no limit
        if (stock != -1 && cstBuyCount > stock) {
            cstBuyCount = stock;
            return false;
        }
        // Only an accepted increment reaches the cart store; breakfast items go to the in-memory
        // cache, others to the database manager.
        if (isBf()) {
            ShopCartCache.getInstance().addOne(this);
        } else {
            ZDBManager.getShopCartManager().add(this);
        }
        return true;
    }


    @Override
    public boolean removeOne(String skuId) {

        // This guard keeps the count from going below zero and skips the store call when there is
        // nothing to remove.
        if (cstBuyCount == 0) {
            return false;
        }

        cstBuyCount--;
        if (isBf()) {
            ShopCartCache.getInstance().minusOne(this);
        } else {
            ZDBManager.getShopCartManager().minus(this);
        }

        return true;
    }

    /**
     * While the item is producing, the reported total is 0 whatever the stock holds. Otherwise it
     * is the raw stock, which may be -1 for no limit.
     */
    @Override
    public int getTotalNum(String skuid) {
        return producing ? 0 : stock;
    }


    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @SerializedName("stock")
    private int stock;


    @Override
    public String getGoodsItemPic() {
        return picAddr;
    }

    @Override
    public String getGoodsItemName() {
        return name;
    }

    @Override
    public String getGoodsItemPrice() {
        return salePrice;
    }

    /**
     * The count is turned into text for display, for example 2 becomes "2".
     */
    @Override
    public String getGoodsItemNum() {
        return "" + cstBuyCount;
    }

    /**
     * Package-private field with no Gson annotation, but it is still written to and read from the
     * Parcel.
     */
    long tag_id;

    public long getTag_id() {
        return tag_id;
    }

    public GoodsBriefInfoBean setTag_id(long tag_id) {
        this.tag_id = tag_id;
        return this;
    }

    /**
     * Builds five sample items with time values 1 to 5 and mixed checked flags. Three of them
     * share briefId "20150704123", the Realm primary key. sortTime is never set, so compareTo sees
     * every pair as equal.
     */
    public static List<GoodsBriefInfoBean> frakeData() {
        List<GoodsBriefInfoBean> list = new ArrayList<GoodsBriefInfoBean>();
        list.add(new GoodsBriefInfoBean("20150705123", "123", "name", "description", "picAddr", "salePrice", "rawPrice", "tag", 10, true, 20, 10, 1l, true, "20150705"));
        list.add(new GoodsBriefInfoBean("20150704123", "123", "name", "description", "picAddr", "salePrice", "rawPrice", "tag", 10, true, 20, 10, 2l, false, "20150704"));
        list.add(new GoodsBriefInfoBean("20150704123", "123", "name", "description", "picAddr", "salePrice", "rawPrice", "tag", 10, true, 20, 10, 5l, true, "20150704"));
        list.add(new GoodsBriefInfoBean("20150704123", "123", "name", "description", "picAddr", "salePrice", "rawPrice", "tag", 10, true, 20, 10, 3l, true, "20150704"));
        list.add(new GoodsBriefInfoBean("20150703123", "123", "name", "description", "picAddr", "salePrice", "rawPrice", "tag", 10, true, 20, 10, 4l, false, "20150703"));

        return list;
    }

    @SerializedName("producing")
    private boolean producing;

    public void setProducing(boolean producing) {
        this.producing = producing;
    }

    public boolean isProducing() {
        return producing;
    }

    /**
     * Uses comparisons rather than subtracting the longs, so large values cannot overflow. With
     * this.sortTime 100 and another's 200 it returns 1, placing this item after the newer one.
     * Equal times return 0.
     */
    @Override
    public int compareTo(GoodsBriefInfoBean another) {
        // Sorts by sortTime descending, so newer items come first.
        long otherTime = another.getSortTime();
        return otherTime > sortTime ? 1 : (otherTime < sortTime ? -1 : 0);
    }


    @SerializedName("supplier_name")
    private String supplierName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }


    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    @SerializedName("sort_time")
    private long sortTime;

    /**
     * These supplier fields have no SerializedName, unlike most of the JSON-backed fields above.
     */
    private int supplier_id;
    private String supplier_short_name;
    private String supplier_icon;

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_short_name() {
        return supplier_short_name;
    }

    public void setSupplier_short_name(String supplier_short_name) {
        this.supplier_short_name = supplier_short_name;
    }



    /**
     * The field order here is the wire format read back by the Parcel constructor; adding,
     * removing or reordering a field means changing both places in step. Booleans are written as 1
     * or 0 bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (producing ? 1 : 0));
        dest.writeString(supplierName);
        dest.writeLong(sortTime);
        dest.writeInt(supplier_id);
        dest.writeString(supplier_short_name);
        dest.writeString(supplier_icon);
        dest.writeString(goodsSaleId);
        dest.writeString(name);
        dest.writeString(picAddr);
        dest.writeString(description);
        dest.writeString(salePrice);
        dest.writeString(rawPrice);
        dest.writeString(tag);
        dest.writeInt(sales);
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeLong(tag_id);
        dest.writeInt(stock);
        dest.writeLong(time);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(saleDate);
        dest.writeInt(cstBuyCount);
        dest.writeString(briefId);
        dest.writeString(businessType);
        dest.writeInt(foodsCategory);
    }

    /**
     * Android builds items from a Parcel through this field. createFromParcel calls the protected
     * Parcel constructor, and newArray returns an array of empty slots.
     */
    public static final Parcelable.Creator<GoodsBriefInfoBean> CREATOR = new Parcelable.Creator<GoodsBriefInfoBean>() {
        @Override
        public GoodsBriefInfoBean createFromParcel(Parcel source) {
            return new GoodsBriefInfoBean(source);
        }

        @Override
        public GoodsBriefInfoBean[] newArray(int size) {
            return new GoodsBriefInfoBean[size];
        }
    };
}

/*
 * A shop product record that Gson fills from JSON, Realm stores with goodsId as its key, and
 * Android passes between components as a Parcel. The same object also serves as a shopping-cart
 * line through several interfaces. Its public getters and setters all route through the
 * realmGet$/realmSet$ accessors, except the thumbnail ones, so a Realm proxy and a plain instance
 * behave alike. The buy count cstBuyCount is the shared state: addOne and removeOne step it and
 * then report the change to ShopCartCache or to the scan Realm manager, chosen by isScanGoods.
 * setBuyNum and setCstBuyCount overwrite it without reporting anything.
 */
package cn.com.jalmevan.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.newdb.ele.db.BaseRealmInterface;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.cn_com_jalmevan_dao_GoodsBeanRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * One product that serves as a grid item, a cart item, an order line and a Realm cart row, and can
 * be sent in a Parcel. Most interface methods return a stored field directly, some under a
 * different name. The rest return a fixed value.
 */
@RealmClass
public class GoodsBean implements Parcelable, IGridGoodsDataSource,
        IShopCartModle, IShopOrderModle, IBeanTypes, RealmModel, BaseRealmInterface,
        cn_com_jalmevan_dao_GoodsBeanRealmProxyInterface {
    public static final int STATE_VALID = 1;
    public static final int STATE_INVALID = 2;
    public static final int SORT_DEFAULT = 0;
    /**
     * haveVideo() is true only when the haveVideo field equals this value. Any other value,
     * including the default 0, reads as no video.
     */
    public static final int HAVE_VEDIO = 1;
    /**
     * 销量从高到低
     */
    public static final int SORT_MOUNT_DOWN = 1;
    /**
     * 销量从低到高
     */
    public static final int SORT_MOUNT_UP = 2;
    /**
     * 价格从高到低
     */
    public static final int SORT_PRICE_DOWN = 3;
    /**
     * 价格从低到高
     */
    public static final int SORT_PRICE_UP = 4;
    @SerializedName("offline_price")
    private String offlinePrice;
    @SerializedName("sales_vol")
    private Integer salesVol;
    @Expose
    @SerializedName("stock_status")
    private Integer stockStatus;
    @Expose
    @SerializedName("stock_num")
    private Integer stockNum;
    @Expose
    @SerializedName("sys_tags")
    private String sysTags;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("price")
    private String price;
    /**
     * Package-private and a primitive, so a missing JSON key leaves it at 0, which haveVideo()
     * reads as no video.
     */
    @SerializedName("have_video")
    int haveVideo;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Realm's primary key. Two beans with the same goodsId stand for the same stored row, and
     * every id getter here returns this value.
     */
    @Expose
    @SerializedName("goods_id")
    @PrimaryKey
    private String goodsId;
    @Expose
    @SerializedName("title_image_path")
    private String titleImagePath;
    @Expose
    @SerializedName("intro")
    private String intro;
    @Expose
    @SerializedName("thumbnails")
    @Ignore
    private List<String> thumbnails;
    @Expose
    @SerializedName("price_unit")
    private String priceUnit;
    /**
     * 购买数量
     */
    private int cstBuyCount;
    /**
     * 是否是app专享
     */
    @Expose
    @SerializedName("appBargainFlag")
    private String appBargainFlag;

    /**
     * New beans start out checked. The Parcel constructor overwrites this with the parceled value.
     */
    private boolean isChecked = true;
    private long time = 0l;
    /**
     * bigCategoryId and innerCategoryId have no public setters here and default to 1.
     * getSupplierId and getOfferType return them.
     */
    private int bigCategoryId = 1;
    private int innerCategoryId = 1;
    private boolean isScanGoods;//是不是扫码购物的货物

    /**
     * Thumbnails start as an empty list, so a bean created here never returns null from
     * getThumbnails.
     */
    public GoodsBean() {
        super();
        this.thumbnails = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and both methods must change
     * together or every later value shifts. readValue keeps null Integers null. isScanGoods, the
     * two category ints and shopcartTime are not in the parcel, so they keep their defaults
     * (false, 1, 1, 0).
     */
    protected GoodsBean(Parcel in) {
        super();
        this.thumbnails = new ArrayList<>();
        this.offlinePrice = in.readString();
        this.salesVol = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stockStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stockNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sysTags = in.readString();
        this.title = in.readString();
        this.price = in.readString();
        this.categoryId = in.readString();
        this.goodsId = in.readString();
        this.titleImagePath = in.readString();
        this.intro = in.readString();
        this.haveVideo = in.readInt();
        this.priceUnit = in.readString();
        // Replaces the empty list made above with the parceled one, which is null if a null list
        // was written.
        this.thumbnails = in.createStringArrayList();
        this.appBargainFlag = in.readString();
        this.cstBuyCount = in.readInt();
        this.time = in.readLong();
        this.isChecked = in.readByte() != 0;

    }

    public GoodsBean(String goodsId) {
        super();
        this.thumbnails = new ArrayList<>();
        this.goodsId = goodsId;
    }

    /**
     * cstBuyCount and time are unboxed into primitive fields, so passing null for either throws
     * NullPointerException. haveVideo and appBargainFlag keep their defaults.
     */
    public GoodsBean(String offlinePrice, Integer salesVol,
                     Integer stockStatus, Integer stockNum, String sysTags,
                     String title, String price, String categoryId,
                     String goodsId, String titleImagePath, String intro, String priceUnit, Integer cstBuyCount, Long time, boolean isChecked) {
        super();
        this.thumbnails = new ArrayList<>();
        this.offlinePrice = offlinePrice;
        this.salesVol = salesVol;
        this.stockStatus = stockStatus;
        this.stockNum = stockNum;
        this.sysTags = sysTags;
        this.title = title;
        this.price = price;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.titleImagePath = titleImagePath;
        this.intro = intro;
        this.priceUnit = priceUnit;
        this.time = time;
        this.isChecked = isChecked;
        this.cstBuyCount = cstBuyCount;
    }

    /**
     * The same as the constructor above, and also sets the scan flag that decides where addOne and
     * removeOne send their change.
     */
    public GoodsBean(boolean isScanGoods, String offlinePrice, Integer salesVol,
                     Integer stockStatus, Integer stockNum, String sysTags,
                     String title, String price, String categoryId,
                     String goodsId, String titleImagePath, String intro, String priceUnit, Integer cstBuyCount, Long time, boolean isChecked) {
        super();
        this.thumbnails = new ArrayList<>();
        this.offlinePrice = offlinePrice;
        this.salesVol = salesVol;
        this.stockStatus = stockStatus;
        this.stockNum = stockNum;
        this.sysTags = sysTags;
        this.title = title;
        this.price = price;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.titleImagePath = titleImagePath;
        this.intro = intro;
        this.priceUnit = priceUnit;
        this.time = time;
        this.isChecked = isChecked;
        this.cstBuyCount = cstBuyCount;
        this.isScanGoods = isScanGoods;
    }

    public int getHaveVideo() {
        return realmGet$haveVideo();
    }

    public void setHaveVideo(int haveVideo) {
        realmSet$haveVideo(haveVideo);
    }

    public boolean haveVideo() {
        return realmGet$haveVideo() == HAVE_VEDIO;
    }

    /**
     * @return The offlinePrice
     */
    public String getOfflinePrice() {
        return realmGet$offlinePrice();
    }

    /**
     * @param offlinePrice The offline_price
     */
    public void setOfflinePrice(String offlinePrice) {
        realmSet$offlinePrice(offlinePrice);
    }

    /**
     * @return The salesVol
     */
    public Integer getSalesVol() {
        // A missing sales volume is reported as 0, so getSoldCount yields "0" rather than "null".
        if (realmGet$salesVol() == null) {
            return 0;
        }
        return realmGet$salesVol();
    }

    /**
     * @param salesVol The sales_vol
     */
    public void setSalesVol(Integer salesVol) {
        realmSet$salesVol(salesVol);
    }

    /**
     * @return The stockStatus
     */
    public Integer getStockStatus() {
        return realmGet$stockStatus();
    }

    /**
     * @param stockStatus The stock_status
     */
    public void setStockStatus(Integer stockStatus) {
        realmSet$stockStatus(stockStatus);
    }

    /**
     * @return The stockNum
     */
    public Integer getStockNum() {
        return realmGet$stockNum();
    }

    /**
     * @param stockNum The stock_num
     */
    public void setStockNum(Integer stockNum) {
        realmSet$stockNum(stockNum);
    }

    /**
     * @return The sysTags
     */
    public String getSysTags() {
        return realmGet$sysTags();
    }

    /**
     * @param sysTags The sys_tags
     */
    public void setSysTags(String sysTags) {
        realmSet$sysTags(sysTags);
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return realmGet$title();
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * @return The price
     */
    @Override
    public String getPrice() {
        return realmGet$price();
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        realmSet$price(price);
    }

    /**
     * @return The categoryId
     */
    public String getCategoryId() {
        // When the id is null or empty, this getter stores "-100" into the field, so a read here
        // changes the bean. getCatergory, getOfferName, toString and writeToParcel read the raw
        // field and see "-100" only after this getter has run once.
        if (TextUtils.isEmpty(realmGet$categoryId())) {
            realmSet$categoryId("-100");
        }
        return realmGet$categoryId();
    }

    /**
     * @param categoryId The categoryId
     */
    public void setCategoryId(String categoryId) {
        realmSet$categoryId(categoryId);
    }

    /**
     * @return The goodsId
     */
    public String getGoodsId() {
        return realmGet$goodsId();
    }

    /**
     * @param goodsId The goodsId
     */
    public void setGoodsId(String goodsId) {
        realmSet$goodsId(goodsId);
    }

    /**
     * @return The titleImagePath
     */
    public String getTitleImagePath() {
        return realmGet$titleImagePath();
    }

    /**
     * @param titleImagePath The titleImagePath
     */
    public void setTitleImagePath(String titleImagePath) {
        realmSet$titleImagePath(titleImagePath);
    }

    public String getIntro() {
        return realmGet$intro();
    }

    public void setIntro(String intro) {
        realmSet$intro(intro);
    }

    /**
     * The caller's list is kept, not copied, so later changes to it show up here.
     */
    public List<String> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    @Override
    public String getPriceUnit() {
        return realmGet$priceUnit();
    }

    public void setPriceUnit(String priceUnit) {
        realmSet$priceUnit(priceUnit);
    }

    /**
     * Boxes the primitive count, so the result is never null. A new bean returns 0.
     */
    public Integer getCstBuyCount() {
        return realmGet$cstBuyCount();
    }

    /**
     * The value is unboxed, so a null argument throws NullPointerException.
     */
    public void setCstBuyCount(Integer cstBuyCount) {
        realmSet$cstBuyCount(cstBuyCount);
    }

    /**
     * Reads the raw category field, so an unset id prints as null even though getCategoryId would
     * return "-100".
     */
    @Override
    public String toString() {
        return "GoodsBean{" +
                "offlinePrice='" + realmGet$offlinePrice() + '\'' +
                ", salesVol=" + realmGet$salesVol() +
                ", stockStatus=" + realmGet$stockStatus() +
                ", stockNum=" + realmGet$stockNum() +
                ", sysTags='" + realmGet$sysTags() + '\'' +
                ", title='" + realmGet$title() + '\'' +
                ", price='" + realmGet$price() + '\'' +
                ", categoryId=" + realmGet$categoryId() +
                ", goodsId='" + realmGet$goodsId() + '\'' +
                ", titleImagePath='" + realmGet$titleImagePath() + '\'' +
                ", intro='" + realmGet$intro() + '\'' +
                ", priceUnit='" + realmGet$priceUnit() + '\'' +
                ", thumbnails=" + thumbnails +
                ", cstBuyCount=" + realmGet$cstBuyCount() +
                '}';
    }

    /**
     * A SKU here is the product itself, so both SKU ids are the goods id.
     */
    @Override
    public String getCstSkuId() {
        return getGoodsId();
    }

    @Override
    public String getSkuId() {
        return getGoodsId();
    }

    /**
     * The argument is not read. The result is this bean's own buy count.
     */
    @Override
    public int getCurrentNum(String goodsId) {
        return getCstBuyCount();
    }

    /**
     * Increments first, then checks against stock from getTotalNum. With stock 3 and count 3, the
     * count becomes 4, exceeds 3, is set back to 3, and the method returns false without touching
     * any cart store. With count 2 it becomes 3 and passes, so the bean goes to ShopCartCache, or
     * to the scan Realm manager if isScanGoods is true, and the method returns true. With null
     * stock the limit is 0, so every call ends with the count at 0 and returns false.
     */
    @Override
    public boolean addOne(String shortName) {
        realmSet$cstBuyCount(realmGet$cstBuyCount() + 1);
        if (realmGet$cstBuyCount() > getTotalNum(realmGet$goodsId())) {
            realmSet$cstBuyCount(getTotalNum(realmGet$goodsId()));
            return false;
        } else {
            if (!isScanGoods()) {
                ShopCartCache.getInstance().addOne(this);
            } else {
                NewShopcartManagerFactory.getScanRealmManager().add(this);
            }
            return true;
        }
    }

    /**
     * At a count of 0 it returns false and changes nothing, so the count never goes negative.
     * Otherwise it decrements and sends the change to the same store that addOne would use.
     */
    @Override
    public boolean removeOne(String shotName) {
        if (realmGet$cstBuyCount() == 0) {
            return false;
        }
        realmSet$cstBuyCount(realmGet$cstBuyCount() - 1);
        if (!isScanGoods()) {
            ShopCartCache.getInstance().minusOne(this);
        } else {
            NewShopcartManagerFactory.getScanRealmManager().minus(this);
        }
        return true;
    }

    /**
     * The goodsId argument is not read. Every id gets this bean's own stock.
     */
    @Override
    public int getTotalNum(String goodsId) {
        // A null stock number counts as 0 here; addOne reads the stock through this method.
        return getStockNum() == null ? 0 : getStockNum();
    }

    @Override
    public String getImage() {
        return getTitleImagePath();
    }

    /**
     * Concatenating with "" turns the Integer into text. Because getSalesVol never returns null,
     * the result is a number string.
     */
    @Override
    public String getSoldCount() {
        return "" + getSalesVol();
    }

    @Override
    public String getGoodsName() {
        return realmGet$title();
    }

    @Override
    public String getGooodsId() {
        return realmGet$goodsId();
    }

    @Override
    public String getGoodsImage() {
        return realmGet$titleImagePath();
    }

    /**
     * time and shopcartTime are two separate fields. getTime and setTime use time; getShopcartTime
     * and setShopcartTime use shopcartTime.
     */
    @Override
    public long getTime() {
        return realmGet$time();
    }

    @Override
    public void setTime(long time) {
        realmSet$time(time);
    }

    /**
     * The null check stops Double.valueOf from getting null, and any parse failure is swallowed.
     * "12.5" gives 12.5, while "abc" or null gives 0.
     */
    @Override
    public double getDoublePrice() {
        if (getPrice() != null) {
            try {
                return Double.valueOf(realmGet$price());
            } catch (Exception e) {
            }
        }
        return 0f;
    }

    /**
     * The primitive flag is boxed on the way out and unboxed on the way in, so setIsChecked(null)
     * throws NullPointerException.
     */
    @Override
    public Boolean getIsChecked() {
        return realmGet$isChecked();
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        this.realmSet$isChecked(isChecked);
    }

    /**
     * Both category "name" and category return the raw category id, which is null until
     * getCategoryId or a setter fills it.
     */
    @Override
    public String getCatergoryName() {
        return realmGet$categoryId();
    }

    @Override
    public String getCatergory() {
        return realmGet$categoryId();
    }

    @Override
    public String getId() {
        return realmGet$goodsId();
    }

    @Override
    public int getCnt() {
        return getCstBuyCount();
    }

    /**
     * A fixed type tag that does not depend on any field.
     */
    @Override
    public String getType() {
        return "supper_market";
    }

    public String getAppBargainFlag() {
        return realmGet$appBargainFlag();
    }

    public void setAppBargainFlag(String appBargainFlag) {
        realmSet$appBargainFlag(appBargainFlag);
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order. writeValue keeps null
     * Integers, but writeInt on cstBuyCount and haveVideo needs no null handling because both are
     * primitives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$offlinePrice());
        dest.writeValue(this.realmGet$salesVol());
        dest.writeValue(this.realmGet$stockStatus());
        dest.writeValue(this.realmGet$stockNum());
        dest.writeString(this.realmGet$sysTags());
        dest.writeString(this.realmGet$title());
        dest.writeString(this.realmGet$price());
        dest.writeString(this.realmGet$categoryId());
        dest.writeString(this.realmGet$goodsId());
        dest.writeString(this.realmGet$titleImagePath());
        dest.writeString(this.realmGet$intro());
        dest.writeInt(this.realmGet$haveVideo());
        dest.writeString(this.realmGet$priceUnit());
        // Android writes a null list as a marker, and createStringArrayList then returns null on
        // the other side.
        dest.writeStringList(this.thumbnails);
        dest.writeString(this.realmGet$appBargainFlag());
        dest.writeInt(this.realmGet$cstBuyCount());
        dest.writeLong(this.realmGet$time());
        dest.writeByte(this.realmGet$isChecked() ? (byte) 1 : (byte) 0);

    }

    /**
     * Android finds this field by the name CREATOR to rebuild beans and arrays of beans from a
     * Parcel.
     */
    public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };


    @Override
    public String getShopcartGoodsId() {
        return realmGet$goodsId();
    }

    /**
     * Supplier id and offer type report bigCategoryId and innerCategoryId, which are 1 unless
     * changed through the Realm setters.
     */
    @Override
    public int getSupplierId() {
        return realmGet$bigCategoryId();
    }

    @Override
    public int getOfferType() {
        return realmGet$innerCategoryId();
    }

    /**
     * The offer name is the raw category id, not a readable name.
     */
    @Override
    public String getOfferName() {
        return realmGet$categoryId();
    }

    @Override
    public boolean isChecked() {
        return this.realmGet$isChecked();
    }

    @Override
    public int getBuyNum() {
        return realmGet$cstBuyCount();
    }

    @Override
    public long getShopcartTime() {
        return realmGet$shopcartTime();
    }

    /**
     * Parses the same price text as getDoublePrice. Double.parseDouble throws on null or on bad
     * text, the exception is caught, and the result is 0.
     */
    @Override
    public double getShopcartPrice() {
        try {
            return Double.parseDouble(realmGet$price());
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * This product has no parent goods, so both parent lookups return null.
     */
    @Override
    public String getParentGoodsId() {
        return null;
    }

    @Override
    public String getParentGoodsCode() {
        return null;
    }

    /**
     * A fixed supplier name returned for every bean, whatever its fields hold.
     */
    @Override
    public String getSupplierShortName() {
        return "新鲜星球";
    }

    /**
     * These setters return this so calls can be chained. Unlike addOne and removeOne, they only
     * change the field and tell no cart store.
     */
    @Override
    public BaseRealmInterface setChecked(boolean checked) {
        realmSet$isChecked(checked);
        return this;
    }

    @Override
    public BaseRealmInterface setBuyNum(int buyNum) {
        realmSet$cstBuyCount(buyNum);
        return this;
    }

    @Override
    public BaseRealmInterface setShopcartTime(long currentTimeMillis) {
        realmSet$shopcartTime(currentTimeMillis);
        return this;
    }

    /**
     * Decides whether addOne and removeOne report to ShopCartCache (false) or to the scan Realm
     * manager (true).
     */
    public boolean isScanGoods() {
        return realmGet$isScanGoods();
    }

    public void setScanGoods(boolean scanGoods) {
        realmSet$isScanGoods(scanGoods);
    }

    /**
     * These accessors implement the Realm proxy interface. On an unmanaged bean they read and
     * write the plain fields, and a Realm-generated proxy subclass can override them to use the
     * stored row instead.
     */
    public String realmGet$offlinePrice() {
        return offlinePrice;
    }

    public void realmSet$offlinePrice(String offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public Integer realmGet$salesVol() {
        return salesVol;
    }

    public void realmSet$salesVol(Integer salesVol) {
        this.salesVol = salesVol;
    }

    public Integer realmGet$stockStatus() {
        return stockStatus;
    }

    public void realmSet$stockStatus(Integer stockStatus) {
        this.stockStatus = stockStatus;
    }

    public Integer realmGet$stockNum() {
        return stockNum;
    }

    public void realmSet$stockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public String realmGet$sysTags() {
        return sysTags;
    }

    public void realmSet$sysTags(String sysTags) {
        this.sysTags = sysTags;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$price() {
        return price;
    }

    public void realmSet$price(String price) {
        this.price = price;
    }

    public int realmGet$haveVideo() {
        return haveVideo;
    }

    public void realmSet$haveVideo(int haveVideo) {
        this.haveVideo = haveVideo;
    }

    public String realmGet$categoryId() {
        return categoryId;
    }

    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String realmGet$goodsId() {
        return goodsId;
    }

    public void realmSet$goodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String realmGet$titleImagePath() {
        return titleImagePath;
    }

    public void realmSet$titleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public String realmGet$intro() {
        return intro;
    }

    public void realmSet$intro(String intro) {
        this.intro = intro;
    }

    public String realmGet$priceUnit() {
        return priceUnit;
    }

    public void realmSet$priceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int realmGet$cstBuyCount() {
        return cstBuyCount;
    }

    public void realmSet$cstBuyCount(int cstBuyCount) {
        this.cstBuyCount = cstBuyCount;
    }

    public String realmGet$appBargainFlag() {
        return appBargainFlag;
    }

    public void realmSet$appBargainFlag(String appBargainFlag) {
        this.appBargainFlag = appBargainFlag;
    }

    public boolean realmGet$isChecked() {
        return isChecked;
    }

    public void realmSet$isChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public long realmGet$time() {
        return time;
    }

    public void realmSet$time(long time) {
        this.time = time;
    }

    /**
     * The only way to change bigCategoryId, which getSupplierId reports.
     */
    public int realmGet$bigCategoryId() {
        return bigCategoryId;
    }

    public void realmSet$bigCategoryId(int bigCategoryId) {
        this.bigCategoryId = bigCategoryId;
    }

    public int realmGet$innerCategoryId() {
        return innerCategoryId;
    }

    public void realmSet$innerCategoryId(int innerCategoryId) {
        this.innerCategoryId = innerCategoryId;
    }

    public boolean realmGet$isScanGoods() {
        return isScanGoods;
    }

    public void realmSet$isScanGoods(boolean isScanGoods) {
        this.isScanGoods = isScanGoods;
    }

    /**
     * Backs getShopcartTime and setShopcartTime. It stays 0 until setShopcartTime is called.
     */
    public long realmGet$shopcartTime() {
        return shopcartTime;
    }

    public void realmSet$shopcartTime(long shopcartTime) {
        this.shopcartTime = shopcartTime;
    }

    /**
     * Declared here but persisted and read like the other fields. It is not written to the Parcel.
     */
    private long shopcartTime;

}

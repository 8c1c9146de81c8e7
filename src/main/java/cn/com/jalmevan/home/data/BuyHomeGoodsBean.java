/*
 * Models one goods item from the buy home screen so it can drive a shop cart button and be passed
 * between Android components in a Parcel. The button asks for the current count, the stock limit
 * and the SKU id, and calls addOne or removeOne. Each successful change updates cstBuyCount and
 * then sends a newly built GoodsBean snapshot of the item to the shared ShopCartCache. Writing to
 * and reading from a Parcel walk the same fifteen fields in the same order.
 */
package cn.com.jalmevan.home.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.widget.button.IShopCartButton;

import java.math.BigDecimal;

public class BuyHomeGoodsBean implements IShopCartButton, Parcelable {
    private String title;
    private int saledCount;
    private BigDecimal appSalePrice;
    private BigDecimal wxSalePrice;
    private long gdCode;

    /**
     * Returns the same id as getSkuId.
     */
    @Override
    public String getCstSkuId() {
        return id;
    }

    private BigDecimal marketPrice;
    private String brandCode;
    private int stock;
    private String intro;
    private String titleImagePath;
    private String id;
    /**
     * Starts true and is copied into every GoodsBean sent to the cart cache.
     */
    private boolean isChecked = true;
    private int cstBuyCount;
    private long time;
    /**
     * Default category value passed unchanged into each GoodsBean; only the Parcel constructor
     * replaces it.
     */
    private String cateroryId = "-100";

    public BuyHomeGoodsBean() {
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSaledCount() {
        return saledCount;
    }

    public void setSaledCount(int saledCount) {
        this.saledCount = saledCount;
    }

    public BigDecimal getAppSalePrice() {
        return appSalePrice;
    }

    public void setAppSalePrice(BigDecimal appSalePrice) {
        this.appSalePrice = appSalePrice;
    }

    public BigDecimal getWxSalePrice() {
        return wxSalePrice;
    }

    public void setWxSalePrice(BigDecimal wxSalePrice) {
        this.wxSalePrice = wxSalePrice;
    }

    public long getGdCode() {
        return gdCode;
    }

    public void setGdCode(long gdCode) {
        this.gdCode = gdCode;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCstBuyCount() {
        return cstBuyCount;
    }

    public void setCstBuyCount(int cstBuyCount) {
        this.cstBuyCount = cstBuyCount;
    }

    @Override
    public String getSkuId() {
        return this.id;
    }

    /**
     * The skuId argument is ignored; the count is this object's own cstBuyCount.
     */
    @Override
    public int getCurrentNum(String skuId) {
        return cstBuyCount;
    }

    /**
     * Increments first and undoes the step if the count passes stock, returning false without
     * touching the cache. With stock 3 and count 3, the count briefly becomes 4 and is set back to
     * 3; with stock 0 nothing can be added. appSalePrice must be set, since toEngineeringString is
     * called on it.
     */
    @Override
    public boolean addOne(String skuId) {
        cstBuyCount++;
        if (cstBuyCount > stock) {
            cstBuyCount = stock;
            return false;
        }
        ShopCartCache.getInstance().addOne(new GoodsBean(null, 0, 0, stock, null,
                title, appSalePrice.toEngineeringString(), cateroryId, id, titleImagePath, intro, null, cstBuyCount, time, isChecked));
        return true;
    }

    /**
     * At zero nothing is sent to the cache and false is returned. Otherwise the GoodsBean passed
     * to minusOne already carries the lowered count, so removing from 2 sends 1.
     */
    @Override
    public boolean removeOne(String skuId) {
        if (cstBuyCount == 0) {
            return false;
        } else {
            cstBuyCount--;
        }

        ShopCartCache.getInstance().minusOne(new GoodsBean(null, 0, 0, stock, null,
                title, appSalePrice.toEngineeringString(), cateroryId, id, titleImagePath, intro, null, cstBuyCount, time, isChecked));
        return true;
    }

    /**
     * Stock is the upper bound that addOne enforces.
     */
    @Override
    public int getTotalNum(String skuId) {
        return stock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field by field. BigDecimal prices go
     * through writeSerializable, and isChecked is stored as a byte: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.saledCount);
        dest.writeSerializable(this.appSalePrice);
        dest.writeSerializable(this.wxSalePrice);
        dest.writeLong(this.gdCode);
        dest.writeSerializable(this.marketPrice);
        dest.writeString(this.brandCode);
        dest.writeInt(this.stock);
        dest.writeString(this.intro);
        dest.writeString(this.titleImagePath);
        dest.writeString(this.id);
        dest.writeInt(this.cstBuyCount);
        dest.writeLong(this.time);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.cateroryId);
    }

    protected BuyHomeGoodsBean(Parcel in) {
        this.title = in.readString();
        this.saledCount = in.readInt();
        this.appSalePrice = (BigDecimal) in.readSerializable();
        this.wxSalePrice = (BigDecimal) in.readSerializable();
        this.gdCode = in.readLong();
        this.marketPrice = (BigDecimal) in.readSerializable();
        this.brandCode = in.readString();
        this.stock = in.readInt();
        this.intro = in.readString();
        this.titleImagePath = in.readString();
        this.id = in.readString();
        this.cstBuyCount = in.readInt();
        this.time = in.readLong();
        this.isChecked = in.readByte() != 0;
        this.cateroryId = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<BuyHomeGoodsBean> CREATOR = new Parcelable.Creator<BuyHomeGoodsBean>() {
        @Override
        public BuyHomeGoodsBean createFromParcel(Parcel source) {
            return new BuyHomeGoodsBean(source);
        }

        @Override
        public BuyHomeGoodsBean[] newArray(int size) {
            return new BuyHomeGoodsBean[size];
        }
    };
}

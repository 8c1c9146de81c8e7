/*
 * Holds one brand-shop cart item that arrives as JSON through Gson's SerializedName mappings, is
 * stored by BrandGoodsBeanDao, and is passed between Android components as a Parcelable. Through
 * the cart interfaces it reports skuId as its id, shopId and shopName as its group, and the brand
 * type string, which DbShopCartHelper uses to pick the DAO. addOne caps the quantity in
 * cstBuyCount at stock, removeOne stops it at zero, and each accepted step is reported to
 * ShopCartCache.
 */
package cn.com.jalmevan.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.widget.button.IShopCartButton;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Implements both the cart-model contract used by DbShopCartHelper and the cart-button contract
 * whose addOne, removeOne, getCurrentNum and getTotalNum drive the quantity control.
 */
public class BrandGoodsBean implements IShopCartModle,
        IShopCartButton, Parcelable {

    @SerializedName("skuId")
    private String skuId;
    @SerializedName("providerCode")
    private String providerCode;
    @SerializedName("marketPrice")
    private String marketPrice;
    @SerializedName("attributeValueBean")
    private String attributeValueBean;
    @SerializedName("realPrice")
    private String realPrice;
    @SerializedName("stock")
    private int stock;
    @SerializedName("arrsetkey")
    private String arrsetkey;
    @SerializedName("skuImage")
    private String skuImage;
    @SerializedName("goodsId")
    private String goodsId;
    @SerializedName("goodsName")
    private String goodsName;
    /**
     * The JSON key "type" is read into cstCombine, so this field does not hold the cart type;
     * getType returns a constant instead.
     */
    @SerializedName("type")
    private String cstCombine;
    /**
     * time and cstBuyCount have no SerializedName, so Gson matches them by field name; time is the
     * value DbShopCartHelper sorts and compares carts by.
     */
    private long time;
    private int cstBuyCount;

    @SerializedName("shopName")
    private String shopName;
    @SerializedName("shopId")
    private String shopId;

    /**
     * Defaults to true, so a new item counts as selected and appears in the checked-only queries
     * until it is unchecked; the no-arg constructor lets Gson keep this default when the JSON
     * lacks the key.
     */
    private Boolean isChecked = true;

    /**
     * Lazily filled cache of the comma-separated parts of arrsetkey; see getKeys.
     */
    private ArrayList<String> keys = new ArrayList<>();

    public BrandGoodsBean(){

    }

    public BrandGoodsBean(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reordering or added field
     * must change both methods together or every later value is read from the wrong slot.
     */
    protected BrandGoodsBean(Parcel in) {
        skuId = in.readString();
        providerCode = in.readString();
        marketPrice = in.readString();
        attributeValueBean = in.readString();
        realPrice = in.readString();
        stock = in.readInt();
        arrsetkey = in.readString();
        skuImage = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        cstCombine = in.readString();
        shopName = in.readString();
        shopId = in.readString();
        // The three wrapper values were written with writeValue, so they are read back with
        // readValue and cast; cstBuyCount and time are unboxed into primitive fields here.
        cstBuyCount = (Integer) in.readValue(Integer.class.getClassLoader());
        time = (Long) in.readValue(Long.class.getClassLoader());
        isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        keys = in.createStringArrayList();
    }

    /**
     * stock, cstBuyCount and time are unboxed into primitive fields, so they must be non-null;
     * isChecked stays a Boolean and may be null. keys is not a parameter and starts empty.
     */
    public BrandGoodsBean(String skuId, String providerCode, String marketPrice, String attributeValueBean,
            String realPrice, Integer stock, String arrsetkey, String skuImage, String goodsId, String goodsName,
            String cstCombine, Integer cstBuyCount, Long time, Boolean isChecked, String shopName, String shopId) {
        this.skuId = skuId;
        this.providerCode = providerCode;
        this.marketPrice = marketPrice;
        this.attributeValueBean = attributeValueBean;
        this.realPrice = realPrice;
        this.stock = stock;
        this.arrsetkey = arrsetkey;
        this.skuImage = skuImage;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.cstCombine = cstCombine;
        this.cstBuyCount = cstBuyCount;
        this.time = time;
        this.isChecked = isChecked;
        this.shopName = shopName;
        this.shopId = shopId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format shared with the Parcel constructor; strings first, then
        // stock, then the remaining strings, then the boxed values and the key list.
        dest.writeString(skuId);
        dest.writeString(providerCode);
        dest.writeString(marketPrice);
        dest.writeString(attributeValueBean);
        dest.writeString(realPrice);
        dest.writeInt(stock);
        dest.writeString(arrsetkey);
        dest.writeString(skuImage);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(cstCombine);
        dest.writeString(shopName);
        dest.writeString(shopId);
        dest.writeValue(cstBuyCount);
        dest.writeValue(time);
        dest.writeValue(isChecked);
        dest.writeStringList(keys);
    }

    @Override
    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getAttributeValueBean() {
        return attributeValueBean;
    }

    public void setAttributeValueBean(String attributeValueBeans) {
        this.attributeValueBean = attributeValueBeans;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getArrsetkey() {
        return arrsetkey;
    }

    public void setArrsetkey(String arrsetkey) {
        this.arrsetkey = arrsetkey;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Cart grouping key: items are grouped by shopId, with shopName as the matching display label
     * in getCatergoryName.
     */
    @Override
    public String getCatergory() {
        return shopId;
    }

    /**
     * skuId is the primary key that DbShopCartHelper.delete passes to deleteByKey.
     */
    @Override
    public String getId() {
        return skuId;
    }

    @Override
    public int getCnt() {
        return cstBuyCount;
    }

    public String getCstCombine() {
        return cstCombine;
    }

    public void setCstCombine(String cstCombine) {
        this.cstCombine = cstCombine;
    }

    public Integer getCstBuyCount() {
        return cstBuyCount;
    }

    public void setCstBuyCount(Integer cstBuyCount) {
        this.cstBuyCount = cstBuyCount;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Fixed to TYPE_BRAND whatever the JSON "type" value, so every instance is routed to
     * BrandGoodsBeanDao.
     */
    @Override
    public String getType() {
        return DbShopCartHelper.TYPE_BRAND;
    }

    /**
     * Parses realPrice as a double; null or unparseable text yields 0, e.g. "12.50" gives 12.5 and
     * "abc" gives 0.
     */
    @Override
    public double getDoublePrice() {
        if (realPrice != null) {
            try {
                return Double.valueOf(realPrice);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }


    @Override
    public Boolean getIsChecked() {
        return this.isChecked;
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String getCatergoryName() {
        return shopName;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String getCstSkuId() {
        return skuId;
    }

    /**
     * The skuId argument is ignored; the quantity always belongs to this item.
     */
    @Override
    public int getCurrentNum(String skuId) {
        return cstBuyCount;
    }

    /**
     * Increments first and then checks the stock limit. Example: stock 3, count 3 becomes 4,
     * exceeds 3, is reset to 3 and returns false without notifying the cache; with count 2 it
     * becomes 3 and the cache is told.
     */
    @Override
    public  boolean addOne(String skuId) {
        cstBuyCount++;
        if (cstBuyCount > stock) {
            cstBuyCount = stock;
            return  false;
        } else {
            // Only accepted increments reach ShopCartCache.
            ShopCartCache.getInstance().addOne(BrandGoodsBean.this);
            return true;
        }

    }

    /**
     * At zero nothing changes and false is returned, so the cache sees no minusOne for a rejected
     * step.
     */
    @Override
    public boolean removeOne(String skuId) {

        if (cstBuyCount == 0) {
            return false;
        }
        cstBuyCount--;
        ShopCartCache.getInstance().minusOne(BrandGoodsBean.this);
        return true;
    }

    /**
     * Stock is reported as the maximum quantity the button may reach, matching the cap in addOne.
     */
    @Override
    public int getTotalNum(String skuId) {
        return stock;
    }

    /**
     * Splits arrsetkey on commas the first time keys is empty and caches the parts. Example: "a,b"
     * gives [a, b]; null or empty arrsetkey returns the empty list. Once filled, later changes to
     * arrsetkey do not refill the list, and because keys is parcelled the cached parts travel with
     * the object.
     */
    public ArrayList<String> getKeys() {
        if (TextUtils.isEmpty(arrsetkey)) {
            return keys;
        } else if (keys.size() == 0) {
            // A string of only commas such as "," splits to a zero-length array, which leaves keys
            // empty.
            String[] keyArray = arrsetkey.split(",");
            if (keyArray == null || keyArray.length == 0) {
                return keys;
            }
            for (String key :
                    keyArray) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * Matches whole comma-separated parts only, so "a" is found in "a,b" but "b" is not found in
     * "ab,c".
     */
    public boolean contains(String key) {
        return getKeys().contains(key);
    }
    /**
     * Required Parcelable factory; it delegates to the Parcel constructor so reading stays in step
     * with writeToParcel.
     */
    public static final Creator<BrandGoodsBean> CREATOR = new Creator<BrandGoodsBean>() {
        @Override
        public BrandGoodsBean createFromParcel(Parcel in) {
            return new BrandGoodsBean(in);
        }

        @Override
        public BrandGoodsBean[] newArray(int size) {
            return new BrandGoodsBean[size];
        }
    };
}

/*
 * Holds one goods item read from JSON by Gson and serves it through three interfaces: grid item,
 * cart entry and order entry. The purchase count cstBuyCount is the shared state: addOne and
 * removeOne step it, clamp it to the range 0 to the stock, and report each successful step to the
 * ShopCartCache singleton, while getCnt and getCurrentNum read it back. Price and stock arrive as
 * strings and are parsed on each call, with 0 as the fallback. The bean can also travel through a
 * Parcel, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package cn.com.jalmevan.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoonBoxGoodsBean implements Parcelable,IGridGoodsDataSource,IShopCartModle,IShopOrderModle {
    @Expose
    @SerializedName("goods_id")
    private String goodsId;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("stock")
    private String stock;
    @Expose
    @SerializedName("image_path")
    private String imagePath;
    @Expose
    @SerializedName("item_name")
    private String itemName;

    @Expose
    @SerializedName("goods_name")
    private String goodsName;

    @Expose
    @SerializedName("sales_hit")
    private String salesHit;
    @SerializedName("sale_tags")
    private SaleTag saleTag;

    /**
     * Purchase count from the JSON key buy_num; addOne and removeOne keep it between 0 and the
     * stock.
     */
    @SerializedName("buy_num")
    private int cstBuyCount;
    /**
     * time starts at 0 and isChecked at true, so a bean built through the empty constructor starts
     * out selected.
     */
    private long time = 0;
    private boolean isChecked = true;

    public MoonBoxGoodsBean() {
    }




    /**
     * cstCount and time are boxed parameters, so passing null for either throws
     * NullPointerException on unboxing; saleTag is left null.
     */
    public MoonBoxGoodsBean(String goodsId, String price, String stock, String imagePath, String itemName, String goodsName, String salesHit, Integer cstCount, Long time, boolean isChecked) {
        this.goodsId = goodsId;
        this.price = price;
        this.stock = stock;
        this.imagePath = imagePath;
        this.itemName = itemName;
        this.goodsName = goodsName;
        this.salesHit = salesHit;
        this.cstBuyCount = cstCount;
        this.time = time;
        this.isChecked = isChecked;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


    @Override
    public String getImage() {
        return getImagePath();
    }

    @Override
    public String getPriceUnit() {
        // Every item reports the same fixed unit string.
        return "件";
    }

    @Override
    public String getSoldCount() {
        return getSalesHit();
    }

    @Override
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Returns goodsId, the same value as getGoodsId and getId.
     */
    @Override
    public String getGooodsId() {
        return goodsId;
    }

    @Override
    public String getGoodsImage() {
        return imagePath;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSalesHit() {
        return salesHit;
    }

    public void setSalesHit(String salesHit) {
        this.salesHit = salesHit;
    }

    /**
     * Both SKU ids are the goods id, so the item acts as a single SKU and the skuId arguments
     * below are not looked at.
     */
    @Override
    public String getCstSkuId() {
        return goodsId;
    }

    @Override
    public String getSkuId() {
        return goodsId;
    }

    @Override
    public int getCurrentNum(String skuId) {
        return cstBuyCount;
    }

    @Override
    public boolean addOne(String skuId) {
        // Increments first and then checks against getTotalNum: with stock "3" and a count of 3
        // the count reaches 4, is set back to 3 and false is returned. When stock is null or not a
        // number the limit is 0, so the call returns false and leaves the count at 0.
        cstBuyCount++;
        int totalNum = getTotalNum(getCstSkuId());
        if (cstBuyCount > totalNum) {
            cstBuyCount = totalNum;
            return false;
        }
        // ShopCartCache is told only after the count changed within its limit.
        ShopCartCache.getInstance().addOne(this);
        return true;
    }

    @Override
    public boolean removeOne(String skuId) {
        // Decrements first: from 0 it reaches -1, is set back to 0 and false is returned without
        // touching the cache; from 2 it becomes 1 and minusOne is called.
        cstBuyCount--;
        if (cstBuyCount < 0) {
            cstBuyCount = 0;
            return false;
        }
        ShopCartCache.getInstance().minusOne(this);
        return true;
    }

    @Override
    public int getTotalNum(String skuId) {
        // Parses the trimmed stock string: " 12 " gives 12, while null or text such as "abc" gives
        // 0, with the parse error's stack trace printed.
        if (stock != null) {
            try {
                return Integer.valueOf(stock.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public Boolean getIsChecked() {
        return isChecked;
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCstBuyCount(int cstBuyCount) {
        this.cstBuyCount = cstBuyCount;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public double getDoublePrice() {
        // Parses price as a double, so "12.50" gives 12.5; null or an unparsable string quietly
        // gives 0.
        if (price != null) {
            try {
                return Double.valueOf(price);
            } catch (Exception e) {

            }
        }
        return 0;
    }

    public int getCstBuyCount() {
        return cstBuyCount;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getId() {
        return goodsId;
    }

    /**
     * The same count that getCurrentNum returns.
     */
    @Override
    public int getCnt() {
        return cstBuyCount;
    }


    /**
     * Category, category name and type all return the constant TYPE_MOOMBOX.
     */
    @Override
    public String getCatergory() {
        return TYPE_MOOMBOX;
    }

    @Override
    public String getCatergoryName() {
        return TYPE_MOOMBOX;
    }

    @Override
    public String getType() {
        return TYPE_MOOMBOX;
    }

    public SaleTag getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(SaleTag saleTag) {
        this.saleTag = saleTag;
    }

    /**
     * Promotion tag read from the sale_tags JSON object; it is Parcelable itself so writeToParcel
     * can nest it.
     */
    public static class SaleTag implements Parcelable {
        @SerializedName("tags")
        private String tags;
        @SerializedName("url")
        private String url;

        public SaleTag(String tags, String url) {
            this.tags = tags;
            this.url = url;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, tags then url, must match the read order in the Parcel constructor
            // below.
            dest.writeString(this.tags);
            dest.writeString(this.url);
        }

        protected SaleTag(Parcel in) {
            this.tags = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<SaleTag> CREATOR = new Parcelable.Creator<SaleTag>() {
            @Override
            public SaleTag createFromParcel(Parcel source) {
                return new SaleTag(source);
            }

            @Override
            public SaleTag[] newArray(int size) {
                return new SaleTag[size];
            }
        };
    }

    /**
     * 是否有优惠活动
     */
    public boolean hasActs() {
        // True only when a tag exists and its url is non-empty; tag text alone does not count.
        if (saleTag != null && !TextUtils.isEmpty(saleTag.getUrl())) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same test as hasActs and returns the url or null.
     */
    public String getActsUrls() {
        if (saleTag != null && !TextUtils.isEmpty(saleTag.getUrl())) {
            return saleTag.getUrl();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back in the same order;
        // changing one side alone shifts every later value.
        dest.writeString(this.goodsId);
        dest.writeString(this.price);
        dest.writeString(this.stock);
        dest.writeString(this.imagePath);
        dest.writeString(this.itemName);
        dest.writeString(this.goodsName);
        dest.writeString(this.salesHit);
        // writeParcelable accepts a null saleTag, and readParcelable then gives null back.
        dest.writeParcelable(this.saleTag, 0);
        dest.writeInt(this.cstBuyCount);
        dest.writeLong(this.time);
        // isChecked is stored as byte 1 or 0 and read back as != 0.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected MoonBoxGoodsBean(Parcel in) {
        this.goodsId = in.readString();
        this.price = in.readString();
        this.stock = in.readString();
        this.imagePath = in.readString();
        this.itemName = in.readString();
        this.goodsName = in.readString();
        this.salesHit = in.readString();
        // SaleTag's class loader lets the Parcel find SaleTag.CREATOR while reading.
        this.saleTag = in.readParcelable(SaleTag.class.getClassLoader());
        this.cstBuyCount = in.readInt();
        this.time = in.readLong();
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild the bean, and arrays of it, from a Parcel.
     */
    public static final Parcelable.Creator<MoonBoxGoodsBean> CREATOR = new Parcelable.Creator<MoonBoxGoodsBean>() {
        @Override
        public MoonBoxGoodsBean createFromParcel(Parcel source) {
            return new MoonBoxGoodsBean(source);
        }

        @Override
        public MoonBoxGoodsBean[] newArray(int size) {
            return new MoonBoxGoodsBean[size];
        }
    };
}

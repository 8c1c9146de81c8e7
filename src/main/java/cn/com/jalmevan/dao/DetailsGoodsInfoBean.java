/*
 * Holds one product's detail data, filled by Gson from JSON through the SerializedName keys, and
 * carries it between Android components through the Parcel constructor and writeToParcel pair. The
 * same object also serves as the cart, order and cart-button model. getSliderList builds the image
 * carousel from the thumbnails and splices in a video cover at a clamped position. addOne and
 * removeOne change the local buy count within stock and push a GoodsBean snapshot into one of two
 * stores. isScanGoods chooses the store, so setScanGoods needs to be called before the count
 * changes for the snapshot to reach the intended store.
 */
package cn.com.jalmevan.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.widget.button.IShopCartButton;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车以及如下实现接口 getCateroryId()   分区id
 * getId()  商品ID
 * getIsChecked()  是否被选中 默认选中，不需要的置为false即可，添加的不管传什么都是为true
 * setTime(long time) 添加商品到订单的时间
 * getCatergory() //分区Id
 * getCatergoryName() 分区名。
 * getGoodsName() 商品名
 * getCnt() 添加数量
 * getGoodsImage() 商品图片
 */
public class DetailsGoodsInfoBean implements Parcelable, IShopCartModle,IShopOrderModle,IShopCartButton{
    /**
     * Android rebuilds parcelled instances through this public static CREATOR, which hands off to
     * the Parcel constructor so the read order is defined in one place.
     */
    public static final Creator<DetailsGoodsInfoBean> CREATOR = new Creator<DetailsGoodsInfoBean>() {
        @Override
        public DetailsGoodsInfoBean createFromParcel(Parcel in) {
            return new DetailsGoodsInfoBean(in);
        }

        @Override
        public DetailsGoodsInfoBean[] newArray(int size) {
            return new DetailsGoodsInfoBean[size];
        }
    };
    /**
     * Gson matches JSON keys to the names in these annotations, not to the Java field names, so a
     * field can be renamed freely while changing an annotation changes which key is read.
     */
    @SerializedName("boss_say")
    private String bossSay;
    @SerializedName("title_image_id")
    private String titleImageId;
    @SerializedName("item_number")
    private String itemNumber;
    @SerializedName("goods_status")
    private String goodsStatus;
    @SerializedName("detail_image_path")
    private String detailImagePath;
    @SerializedName("points")
    private String points;
    @SerializedName("price")
    private String price;
    @SerializedName("title")
    private String title;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("price_unit")
    private String priceUnit;
    @SerializedName("intro")
    private String intro;
    @SerializedName("title_image_path")
    private String titleImagePath;
    @SerializedName("content")
    private String content;
    @SerializedName("format")
    private String format;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("sys_tags")
    private String sysTags;
    @SerializedName("stock_status")
    private int stockStatus;
    @SerializedName("stock_num")
    private int stockNum;
    @SerializedName("offline_price")
    private String offlinePrice;
    @SerializedName("sales_vol")
    private int salesVol;
    @SerializedName("thumbnails")
    private List<String> thumbnails;
    /**
     * have_video : 1
     */

    @SerializedName("have_video")
    private int haveVideo;

    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("videoImage")
    private String videoImage;

    /**
     * Raw slot of the video slide in the carousel; it is read through getVideoPosition, which
     * clamps it, so any int stored here is tolerated.
     */
    @SerializedName("video_position")
    private int videoPosition = 0;

    /**
     * Units the customer has chosen. addOne caps it at stockNum and removeOne stops at zero, so
     * through those two methods it stays within 0..stockNum.
     */
    private int cstBuyCount;
    /**
     * Starts true so the item counts as selected; setIsChecked is the only way shown to clear it.
     */
    private boolean isChecked = true;
    /**
     * Value returned by getCateroryId, getCatergory and getCatergoryName until setCateroryId
     * replaces it.
     */
    private String cateroryId = "-100";
    private long time;
    /**
     * Picks the destination store in addOne and removeOne; set through the chaining setScanGoods.
     */
    private boolean isScanGoods;

    public DetailsGoodsInfoBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel has no keys, so
     * adding, dropping or reordering a field on only one side shifts every later value. Fields not
     * read here keep their initializer values after unparcelling, for example isChecked true,
     * cateroryId "-100", cstBuyCount 0 and the video fields.
     */
    protected DetailsGoodsInfoBean(Parcel in) {
        bossSay = in.readString();
        titleImageId = in.readString();
        itemNumber = in.readString();
        goodsStatus = in.readString();
        detailImagePath = in.readString();
        points = in.readString();
        price = in.readString();
        title = in.readString();
        goodsId = in.readString();
        priceUnit = in.readString();
        intro = in.readString();
        titleImagePath = in.readString();
        content = in.readString();
        format = in.readString();
        keyword = in.readString();
        sysTags = in.readString();
        stockStatus = in.readInt();
        stockNum = in.readInt();
        offlinePrice = in.readString();
        salesVol = in.readInt();
        // The list comes last on both sides, matching writeStringList in writeToParcel.
        thumbnails = in.createStringArrayList();
    }

    public String getCateroryId() {
        return cateroryId;
    }

    public void setCateroryId(String cateroryId) {
        this.cateroryId = cateroryId;
    }

    public int getCstBuyCount() {
        return cstBuyCount;
    }

    public void setCstBuyCount(int cstBuyCount) {
        this.cstBuyCount = cstBuyCount;
    }

    public void setBossSay(String bossSay) {
        this.bossSay = bossSay;
    }

    public void setTitleImageId(String titleImageId) {
        this.titleImageId = titleImageId;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setDetailImagePath(String detailImagePath) {
        this.detailImagePath = detailImagePath;
    }

    public int getVideoPosition() {
        // This clamps the stored value into the range 0..thumbnails.size() so it can be used as an
        // insert index. For example, with 3 thumbnails, a value of 7 gives 3 (after the last
        // image) and -2 gives 0. With null or empty thumbnails the result is always 0.
        if (videoPosition < 0) {
            return 0;
        }
        int size = thumbnails == null ? 0 : thumbnails.size();
        if (videoPosition > size) {
            return size;
        }
        return videoPosition;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSysTags(String sysTags) {
        this.sysTags = sysTags;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setOfflinePrice(String offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public void setSalesVol(int salesVol) {
        this.salesVol = salesVol;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getBossSay() {
        return bossSay;
    }

    public Object getTitleImageId() {
        return titleImageId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getDetailImagePath() {
        return detailImagePath;
    }

    public String getPoints() {
        return points;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getIntro() {
        return intro;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public String getContent() {
        return content;
    }

    public String getFormat() {
        return format;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSysTags() {
        return sysTags;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getOfflinePrice() {
        return offlinePrice;
    }

    public int getSalesVol() {
        return salesVol;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor value by value: sixteen strings, then stockStatus,
        // stockNum, offlinePrice, salesVol and finally the thumbnail list, 21 values in all.
        dest.writeString(bossSay);
        dest.writeString(titleImageId);
        dest.writeString(itemNumber);
        dest.writeString(goodsStatus);
        dest.writeString(detailImagePath);
        dest.writeString(points);
        dest.writeString(price);
        dest.writeString(title);
        dest.writeString(goodsId);
        dest.writeString(priceUnit);
        dest.writeString(intro);
        dest.writeString(titleImagePath);
        dest.writeString(content);
        dest.writeString(format);
        dest.writeString(keyword);
        dest.writeString(sysTags);
        dest.writeInt(stockStatus);
        dest.writeInt(stockNum);
        dest.writeString(offlinePrice);
        dest.writeInt(salesVol);
        dest.writeStringList(thumbnails);
    }

    // thumbnails 转GoodsImageBean
    public List<GoodsImageBean> getSliderList() {
        // Stays null when there are no thumbnails and no video, so callers receive null rather
        // than an empty list in that case.
        List<GoodsImageBean> imageList = null;
        if (thumbnails != null && !thumbnails.isEmpty()) {
            imageList = new ArrayList<>();
            for (String s :
                    thumbnails) {
                GoodsImageBean imageBean = new GoodsImageBean(s);
                imageList.add(imageBean);
            }
        }
        // 接口没返回视频封面，取图片最后一张
        if (haveVideo == 1) {
            // The fallback writes the last thumbnail into the videoImage field itself, so it
            // persists and getVideoImage returns it afterwards. Example: thumbnails [a, b, c],
            // haveVideo 1, an empty videoImage and videoPosition 1 give videoImage c and a
            // carousel of [a, c, b, c] with the video slide at index 1.
            if (TextUtils.isEmpty(videoImage)) {
                if (thumbnails != null && !thumbnails.isEmpty()) {
                    videoImage = thumbnails.get(thumbnails.size() - 1);
                }
            }

            int pos = getVideoPosition();
            if (imageList == null) {
                imageList = new ArrayList<>();
            }
            // pos comes from getVideoPosition and is never above thumbnails.size(), which is the
            // current list size at this point, so add(pos, ...) does not throw. If thumbnails is
            // null or empty the list is empty here and pos is 0.
            imageList.add(pos, new GoodsImageBean(videoImage));
        }
        return imageList;
    }

    @Override
    public String getCatergory() {
        return cateroryId;
    }

    @Override
    public String getId() {
        return goodsId;
    }

    @Override
    public Boolean getIsChecked() {
        return isChecked;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String getCatergoryName() {
        return cateroryId;
    }

    @Override
    public String getGoodsName() {
        return title;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public String getGooodsId() {
        return goodsId;
    }

    @Override
    public String getGoodsImage() {
        return titleImagePath;
    }

    @Override
    public String getType() {
        return "supper_market";
    }

    @Override
    public int getCnt() {
        return cstBuyCount;
    }

    @Override
    public double getDoublePrice() {
        // Parses the price string: "12.5" gives 12.5. A value that Double.valueOf rejects, such as
        // "abc", is caught and gives 0, and so does a null price, so callers never see an
        // exception here.
        if (price != null) {
            try {
                return Double.valueOf(price);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getHaveVideo() {
        return haveVideo;
    }

    public void setHaveVideo(int haveVideo) {
        this.haveVideo = haveVideo;
    }

    /**
     * Only the value 1 means a video, the same test getSliderList uses; 0, which Gson leaves when
     * the key is missing, or any other number means none.
     */
    public boolean hasVideo() {
        return haveVideo == 1;
    }


    @Override
    public String getCstSkuId() {
        return goodsId;
    }

    @Override
    public String getSkuId() {
        return goodsId;
    }

    /**
     * The skuId arguments of these button methods are not read; each call acts on this bean's own
     * count, stock and goodsId.
     */
    @Override
    public int getCurrentNum(String skuId) {
        return  cstBuyCount;
    }

    /**
     * Increments first, then undoes the step if it passes stock. Example: stockNum 3 and count 3
     * gives 4, which is reset to 3 and returns false with no store call. With stockNum 0, a count
     * of 0 goes to 1, back to 0, and the call also returns false.
     */
    @Override
    public boolean addOne(String skuId) {
        cstBuyCount++;
        if(cstBuyCount>stockNum){
            cstBuyCount = stockNum;
            return  false;
        }
        if(!isScanGoods()){
            // The GoodsBean is built after the increment, so the store receives the new count. The
            // scan path passes isScanGoods as an extra leading argument and uses the scan
            // manager's add instead of the cache's addOne.
            ShopCartCache.getInstance().addOne(new GoodsBean(offlinePrice, salesVol, stockStatus, stockNum, sysTags, title, price, cateroryId, goodsId, titleImagePath, intro, priceUnit, cstBuyCount, time, isChecked));
        }else {
            NewShopcartManagerFactory.getScanRealmManager().add(new GoodsBean(isScanGoods,offlinePrice, salesVol, stockStatus, stockNum, sysTags, title, price, cateroryId, goodsId, titleImagePath, intro, priceUnit, cstBuyCount, time, isChecked));
        }
        return true;
    }

    @Override
    public boolean removeOne(String skuId) {
        // At zero nothing is sent to either store and the count is not touched, so it cannot go
        // negative.
        if(cstBuyCount == 0){
            return false;
        }
        // The count drops before the snapshot is built, so a count of 2 reaches the store as 1.
        cstBuyCount--;
        if(!isScanGoods()){
            ShopCartCache.getInstance().minusOne(new GoodsBean(offlinePrice, salesVol, stockStatus, stockNum, sysTags, title, price, cateroryId, goodsId, titleImagePath, intro, priceUnit, cstBuyCount, time, isChecked));
        }else {
            NewShopcartManagerFactory.getScanRealmManager().minus(new GoodsBean(isScanGoods,offlinePrice, salesVol, stockStatus, stockNum, sysTags, title, price, cateroryId, goodsId, titleImagePath, intro, priceUnit, cstBuyCount, time, isChecked));
        }
        return true;
    }

    @Override
    public int getTotalNum(String skuId) {
        // Reports stockNum, the same cap addOne enforces, so the button's limit and the add logic
        // agree.
        return stockNum;
    }

    public boolean isScanGoods() {
        return isScanGoods;
    }

    /**
     * Returns this so it can be chained, for example new
     * DetailsGoodsInfoBean().setScanGoods(true).
     */
    public DetailsGoodsInfoBean setScanGoods(boolean scanGoods) {
        isScanGoods = scanGoods;
        return this;
    }
}

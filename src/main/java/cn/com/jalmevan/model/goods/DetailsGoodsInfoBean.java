/*
 * Holds one goods item's details and lets the same object act as a cart item, an order line and an
 * IShopCartButton model. @SerializedName maps most fields to snake_case JSON keys for Gson, and a
 * Parcelable form copies a subset of the fields between Android components. getSliderList turns
 * the thumbnail URLs plus an optional video cover into slide models, placing the cover at the
 * clamped video position. addOne and removeOne change the local buy count within stock and mirror
 * each change into the ShopCartCache singleton as a fresh GoodsBean snapshot.
 */
package cn.com.jalmevan.model.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.IShopCartModle;
import cn.com.jalmevan.dao.IShopOrderModle;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.widget.button.IShopCartButton;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailsGoodsInfoBean implements Parcelable, IShopCartModle,IShopOrderModle,IShopCartButton {

    private String content;
    private String format;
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
    /**
     * The price is kept as text; getDoublePrice is the only place here that turns it into a
     * number.
     */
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
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("sys_tags")
    private String sysTags;
    /**
     * The stock values are ints, unlike the price fields; stockNum is the ceiling that addOne
     * enforces on the buy count.
     */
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
     * Raw insert index for the video slide; read it through getVideoPosition, which clamps it to
     * the thumbnail range.
     */
    @SerializedName("video_position")
    private int videoPosition = 0;
    /**
     * Only the value 1 counts as having a video, both in getSliderList and in hasVideo.
     */
    @SerializedName("have_video")
    private int haveVideo;
    /**
     * Cover image for the video slide; getSliderList may overwrite it with the last thumbnail when
     * it is empty.
     */
    @SerializedName("videoImage")
    private String videoImage;
    @SerializedName("videoUrl")
    private String videoUrl;

    public DetailsGoodsInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later value. Fields not read here keep their declared
     * defaults in the new instance, e.g. cateroryId "-100", isChecked true and cstBuyCount 0.
     */
    protected DetailsGoodsInfoBean(Parcel in) {
        this.bossSay = in.readString();
        this.titleImageId = in.readString();
        this.itemNumber = in.readString();
        this.goodsStatus = in.readString();
        this.detailImagePath = in.readString();
        this.points = in.readString();
        this.price = in.readString();
        this.title = in.readString();
        this.goodsId = in.readString();
        this.priceUnit = in.readString();
        this.intro = in.readString();
        this.titleImagePath = in.readString();
        this.content = in.readString();
        this.format = in.readString();
        this.keyword = in.readString();
        this.sysTags = in.readString();
        this.stockStatus = in.readInt();
        this.stockNum = in.readInt();
        this.offlinePrice = in.readString();
        this.salesVol = in.readInt();
        // Pairs with writeStringList, so a null thumbnail list written there reads back as null.
        this.thumbnails = in.createStringArrayList();
    }


    /**
     * Defaults to "-100" until setCateroryId is called; both getCatergory and getCatergoryName
     * return it, and it is copied into every GoodsBean sent to the cart cache.
     */
    private String cateroryId = "-100";

    public String getCateroryId() {
        return cateroryId;
    }

    public void setCateroryId(String cateroryId) {
        this.cateroryId = cateroryId;
    }

    /**
     * New instances start checked; setIsChecked changes this, and the value is copied into each
     * cart snapshot.
     */
    private boolean isChecked = true;
    /**
     * Local buy count: addOne caps it at stockNum and removeOne stops at 0, while setCstBuyCount
     * sets it without any check. getCnt and getCurrentNum both return it.
     */
    private int cstBuyCount;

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

    /**
     * 获取视频插入位置
     */
    public int getVideoPosition() {
        // Clamped to [0, size] so List.add(index) cannot throw. For example, with 3 thumbnails a
        // position of 7 becomes 3, which appends the video slide. With no thumbnails it is 0.
        if (videoPosition < 0) { //当数值小于0，即为第一个
            return 0;
        } else if(videoPosition > (thumbnails == null ? 0 : thumbnails.size())) {
            return thumbnails == null ? 0 : thumbnails.size();
        } else {
            return videoPosition;
        }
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor, so a field must be added or
        // moved on both sides together.
        dest.writeString(this.bossSay);
        dest.writeString(this.titleImageId);
        dest.writeString(this.itemNumber);
        dest.writeString(this.goodsStatus);
        dest.writeString(this.detailImagePath);
        dest.writeString(this.points);
        dest.writeString(this.price);
        dest.writeString(this.title);
        dest.writeString(this.goodsId);
        dest.writeString(this.priceUnit);
        dest.writeString(this.intro);
        dest.writeString(this.titleImagePath);
        dest.writeString(this.content);
        dest.writeString(this.format);
        dest.writeString(this.keyword);
        dest.writeString(this.sysTags);
        dest.writeInt(this.stockStatus);
        dest.writeInt(this.stockNum);
        dest.writeString(this.offlinePrice);
        dest.writeInt(this.salesVol);
        dest.writeStringList(this.thumbnails);
    }


    /**
     * Builds the slider models: one GoodsImageBean per thumbnail, in order, then, if haveVideo is
     * 1, the video cover inserted at getVideoPosition. For example, thumbnails [a, b, c] with
     * videoPosition 1 give [a, cover, b, c], and videoPosition 9 gives [a, b, c, cover]. Returns
     * null when there are no thumbnails and no video, and a new list on each call.
     */
    public List<GoodsImageBean> getSliderList() {
        boolean isVideo = false;
        List<GoodsImageBean> beans = null;
        if (thumbnails != null && !thumbnails.isEmpty()) {
            if (!isVideo) {
                beans = new ArrayList();
            }
            for (String str : thumbnails) {
                beans.add(new GoodsImageBean(str));
            }
        }
        if (haveVideo == 1) {
            // Runs before the position is taken. The fallback is written into the videoImage field
            // itself, so later getVideoImage calls also return the last thumbnail. With no
            // thumbnails and no cover, the slide gets a null URL.
            if (TextUtils.isEmpty(videoImage) && thumbnails != null && !thumbnails.isEmpty()) {
                //当没有视频首图时，取最后一个图片
                videoImage = thumbnails.get(thumbnails.size() - 1);
            }
            int position = getVideoPosition();
            // With a video but no thumbnails, the list is created here and the cover becomes its
            // only slide, at index 0.
            if (beans == null) {
                beans = new ArrayList<>();
            }
            beans.add(position, new GoodsImageBean(videoImage));
        }
        return beans;
    }

    @Override
    public String getCatergory() {
        return cateroryId;
    }

    @Override
    public String getId() {
        return goodsId;
    }

    /**
     * The same constant type tag is returned for every instance of this class.
     */
    @Override
    public String getType() {
        return "supper_market";
    }

    @Override
    public Boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Set through setTime and copied into each GoodsBean built by addOne and removeOne.
     */
    private long time;

    @Override
    public long getTime() {
        return 0;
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
    public String getGooodsId() {
        return goodsId;
    }

    @Override
    public String getGoodsImage() {
        return titleImagePath;
    }

    @Override
    public int getCnt() {
        return cstBuyCount;
    }

    /**
     * Parses price with Double.valueOf; null or unparsable text yields 0, e.g. "12.5" gives 12.5
     * but "" gives 0. A result of 0 therefore cannot tell a zero price from a bad one.
     */
    @Override
    public double getDoublePrice() {
        if (price != null) {
            try {
                return Double.valueOf(price);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    @Override
    public int getCurrentNum() {
        return cstBuyCount;
    }

    /**
     * Increments first, then checks stock. With stockNum 3 and a count of 2, the count becomes 3,
     * a GoodsBean carrying 3 goes to ShopCartCache.addOne, and true is returned. At a count of 3
     * the step to 4 fails the check, the count is reset to 3 and nothing reaches the cache. From a
     * count of 0 with stockNum 0, it returns false and the count stays 0.
     */
    @Override
    public boolean addOne() {
        boolean ret = false;
        cstBuyCount++;
        if (cstBuyCount <= stockNum) {
            ret = true;
            // The snapshot is built after the increment, so the cache receives the new count
            // together with the current price, stock, time and checked state.
            ShopCartCache.getInstance().addOne(new GoodsBean(offlinePrice, salesVol, stockStatus, stockNum, sysTags, title,
                    price, cateroryId, goodsId, titleImagePath, intro, priceUnit, cstBuyCount, time, isChecked));
        } else {
            cstBuyCount = stockNum;
        }
        return ret;
    }

    /**
     * At 0 it does nothing and returns false. Otherwise it decrements and sends
     * ShopCartCache.minusOne a GoodsBean holding the already reduced count, e.g. 2 becomes 1 and
     * the bean carries 1. It never checks stock, so a count set above stockNum through
     * setCstBuyCount still steps down by only one.
     */
    @Override
    public boolean removeOne() {
        boolean ret = false;
        if (cstBuyCount == 0) {
        } else {
            --cstBuyCount;
            ret = true;
            ShopCartCache.getInstance().minusOne(new GoodsBean(offlinePrice, salesVol, stockStatus, stockNum, sysTags, title,
                    price, cateroryId, goodsId, titleImagePath, intro, priceUnit, cstBuyCount, time, isChecked));
        }
        return ret;
    }

    @Override
    public int getTotalNum() {
        return stockNum;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so it restores only the fields
     * that writeToParcel wrote.
     */
    public static final Parcelable.Creator<DetailsGoodsInfoBean> CREATOR = new Parcelable.Creator<DetailsGoodsInfoBean>() {
        @Override
        public DetailsGoodsInfoBean createFromParcel(Parcel source) {
            return new DetailsGoodsInfoBean(source);
        }

        @Override
        public DetailsGoodsInfoBean[] newArray(int size) {
            return new DetailsGoodsInfoBean[size];
        }
    };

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

    public boolean hasVideo(){
       return haveVideo == 1;
    }
}

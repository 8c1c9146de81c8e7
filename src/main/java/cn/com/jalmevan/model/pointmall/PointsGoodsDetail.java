/*
 * Holds the full detail of one points-mall item parsed by Gson from JSON, and carries it between
 * Android components as a Parcelable. It converts the thumbnail URLs into slider items in three
 * ways: anonymous ISlideModel objects, SlideModel objects, or GoodsImageBean entries with an
 * optional video entry inserted at a clamped position. It also implements the shopping-cart
 * interface by keeping its own currentNum, which addOne and removeOne hold between 0 and stockNum.
 * The Parcel constructor and writeToParcel share one field order.
 */
package cn.com.jalmevan.model.pointmall;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.dao.GoodsImageBean;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;
import cn.com.jalmevan.widget.button.IShopCartButton;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PointsGoodsDetail implements  Parcelable,IShopCartButton{
    /**
     * Only the value 1 counts as having a video, both in hasVideo and in getSliderList.
     */
    @SerializedName("have_video")
    private int haveVideo;
    /**
     * May be empty in the JSON, in which case getSliderList fills it from the last thumbnail and
     * keeps that value for later calls.
     */
    @SerializedName("videoImage")
    private String videoImage;
    @SerializedName("videoUrl")
    private String videoUrl;
    /**
     * Raw index for the video in the slider; getVideoPosition clamps it before use, and the
     * default 0 puts the video first.
     */
    @SerializedName("video_position")/** 视频播放位置*/
    private int videoPosition = 0;

    public PointsGoodsDetail() {
    }

    @SerializedName("content")
    private String content;
    @SerializedName("format")
    private String format;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("points")
    private int points;
    @SerializedName("boss_say")
    private String bossSay;
    @SerializedName("title_image_id")
    private String titleImageId;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("price")
    private String price;
    @SerializedName("title")
    private String title;
    @SerializedName("item_number")
    private String itemNumber;
    @SerializedName("goods_status")
    private String goodsStatus;
    @SerializedName("detail_image_path")
    private String detailImagePath;
    @SerializedName("intro")
    private String intro;
    @SerializedName("price_unit")
    private String priceUnit;
    @SerializedName("title_image_path")
    private String titleImagePath;
    @SerializedName("offline_price")
    private String offlinePrice;
    @SerializedName("stock_status")
    private int stockStatus;
    @SerializedName("sales_vol")
    private int salesVol;
    @SerializedName("stock_num")
    private int stockNum;
    @SerializedName("sys_tags")
    private String sysTags;
    @SerializedName("thumbnails")
    private List<String> thumbnails;
    /**
     * Count of units picked on the detail screen; it has no SerializedName, so Gson maps it under
     * its own field name, and only addOne and removeOne change it inside this class.
     */
    private int currentNum;

    /**
     * Reads fields in the same order writeToParcel writes them, ending with currentNum, so the two
     * methods must be changed together.
     */
    protected PointsGoodsDetail(Parcel in) {
        content = in.readString();
        format = in.readString();
        keyword = in.readString();
        points = in.readInt();
        bossSay = in.readString();
        titleImageId = in.readString();
        goodsId = in.readString();
        price = in.readString();
        title = in.readString();
        itemNumber = in.readString();
        goodsStatus = in.readString();
        detailImagePath = in.readString();
        intro = in.readString();
        priceUnit = in.readString();
        titleImagePath = in.readString();
        offlinePrice = in.readString();
        stockStatus = in.readInt();
        salesVol = in.readInt();
        stockNum = in.readInt();
        sysTags = in.readString();
        thumbnails = in.createStringArrayList();
        currentNum = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<PointsGoodsDetail> CREATOR = new Creator<PointsGoodsDetail>() {
        @Override
        public PointsGoodsDetail createFromParcel(Parcel in) {
            return new PointsGoodsDetail(in);
        }

        @Override
        public PointsGoodsDetail[] newArray(int size) {
            return new PointsGoodsDetail[size];
        }
    };

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void setBossSay(String bossSay) {
        this.bossSay = bossSay;
    }

    public void setTitleImageId(String titleImageId) {
        this.titleImageId = titleImageId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public void setOfflinePrice(String offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setSalesVol(int salesVol) {
        this.salesVol = salesVol;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setSysTags(String sysTags) {
        this.sysTags = sysTags;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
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

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getBossSay() {
        return bossSay;
    }

    public String getTitleImageId() {
        return titleImageId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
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

    public String getIntro() {
        return intro;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public String getOfflinePrice() {
        return offlinePrice;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public int getSalesVol() {
        return salesVol;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getSysTags() {
        return sysTags;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    /**
     * Builds one anonymous ISlideModel per thumbnail URL, with the URL as the image, an empty
     * title, null type and URLs, and ad id 0. Returns an empty list, not null, when thumbnails is
     * null or empty.
     */
    public List<ISlideModel> getSlideModel() {

        List<ISlideModel> list  = new ArrayList();
        if (thumbnails != null && thumbnails.size()!=0) {
            // str is final so that each anonymous object keeps its own URL.
            for (final String str : thumbnails) {
                list.add(new ISlideModel() {
                    @Override
                    public String getTitle() {
                        return "";
                    }

                    @Override
                    public String getImgUrl() {
                        return str;
                    }

                    @Override
                    public String getType() {
                        return null;
                    }

                    @Override
                    public String getBackImgUrl() {
                        return null;
                    }

                    @Override
                    public List<String> getExtraImgUrls() {
                        return null;
                    }

                    @Override
                    public int getAdId() {
                        return 0;
                    }
                });
            }
        }
        return list;
    }

    /**
     * Slide item with the same values as the anonymous objects in getSlideModel, written as a
     * named static class so it holds no reference to the detail object.
     */
    private static class SlideModel implements ISlideModel {
        private final String image;

        public SlideModel(String image) {
            this.image = image;
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getImgUrl() {
            return image;
        }

        @Override
        public String getType() {
            return null;
        }

        @Override
        public String getBackImgUrl() {
            return null;
        }

        @Override
        public List<String> getExtraImgUrls() {
            return null;
        }

        @Override
        public int getAdId() {
            return 0;
        }

    }

    /**
     * Unlike getSlideModel, returns null instead of an empty list when there are no thumbnails, so
     * callers must check for null before iterating.
     */
    public List<ISlideModel> getSlideModelImage() {
        if (thumbnails == null || thumbnails.isEmpty()) {
            return null;
        }
        List<ISlideModel> list = new ArrayList();
        for (int i = 0; i < thumbnails.size(); i++) {
            list.add(new SlideModel(thumbnails.get(i)));
        }
        return list;
    }

    /**
     * Both SKU ids are the goods id.
     */
    @Override
    public String getCstSkuId() {
        return goodsId;
    }

    @Override
    public String getSkuId() {
        return goodsId;
    }

    /**
     * skuId is not used; the single currentNum counter is returned.
     */
    @Override
    public int getCurrentNum(String skuId) {
        return currentNum;
    }

    /**
     * Increments first and then undoes the step if it passes stockNum. With stockNum 2 and
     * currentNum 2 the count goes to 3, is set back to 2, and false is returned. With stockNum 0
     * the first call already returns false.
     */
    @Override
    public boolean addOne(String skuId) {
        currentNum++;
        if (currentNum > stockNum) {
            currentNum = stockNum;
            return false;
        }
        return true;
    }

    /**
     * Decrements first and then undoes the step below 0. At currentNum 0 the count goes to -1, is
     * set back to 0, and false is returned; at 2 it becomes 1 and true is returned.
     */
    @Override
    public boolean removeOne(String skuId) {
        currentNum--;
        if (currentNum < 0) {
            currentNum = 0;
            return false;
        }
        return true;
    }

    /**
     * The stock count is the upper bound that addOne enforces, so cart code sees the same limit.
     */
    @Override
    public int getTotalNum(String skuId) {
        return stockNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field; currentNum is written last so
     * a picked count survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(format);
        dest.writeString(keyword);
        dest.writeInt(points);
        dest.writeString(bossSay);
        dest.writeString(titleImageId);
        dest.writeString(goodsId);
        dest.writeString(price);
        dest.writeString(title);
        dest.writeString(itemNumber);
        dest.writeString(goodsStatus);
        dest.writeString(detailImagePath);
        dest.writeString(intro);
        dest.writeString(priceUnit);
        dest.writeString(titleImagePath);
        dest.writeString(offlinePrice);
        dest.writeInt(stockStatus);
        dest.writeInt(salesVol);
        dest.writeInt(stockNum);
        dest.writeString(sysTags);
        dest.writeStringList(thumbnails);
        dest.writeInt(currentNum);
    }

    /**
     * Returns one GoodsImageBean per thumbnail, plus the video image inserted at a clamped
     * position when haveVideo is 1. The result is null when there are no thumbnails and no video.
     */
    public List<GoodsImageBean> getSliderList() {
        List<GoodsImageBean> sliderList = null;
        List<GoodsImageBean> imgList = null;
        if (thumbnails != null && !thumbnails.isEmpty()) {
            imgList = new ArrayList<>();
            for (String str : thumbnails) {
                imgList.add(new GoodsImageBean(str));
            }
        }

        sliderList = imgList;
        // Building the image list first lets the video entry be inserted between existing images
        // rather than always appended.
        if (haveVideo == 1) {
            // Falls back to the last thumbnail as the video image; this writes the field, so later
            // calls and hasVideo users see the filled value.
            if (TextUtils.isEmpty(videoImage)) {
                if (thumbnails != null && !thumbnails.isEmpty()) {
                    videoImage = thumbnails.get(thumbnails.size() - 1);
                }
            }
            // Example: thumbnails a, b, c with videoPosition 1 give a, video, b, c; with
            // videoPosition 7 the position becomes 3 and the video goes last.
            int videoPosition = getVideoPosition();
            // With a video but no thumbnails the list is created here, and getVideoPosition gives 0.
            if (sliderList == null) {
                sliderList = new ArrayList<>();
            }
            // add at an index shifts later images right; the clamp to 0..size keeps the index
            // within what List.add accepts.
            sliderList.add(videoPosition, new GoodsImageBean(videoImage));
        }

        return sliderList;
    }

    /**
     * Clamps the position into 0..thumbnails.size(), e.g. 7 with 3 thumbnails gives 3, so the
     * video is put at the end. With no thumbnails the result is 0.
     */
    public int getVideoPosition() {
        if (videoPosition < 0) {
            return 0;
        }
        int size = thumbnails == null ? 0 : thumbnails.size();
        if (videoPosition > size) {
            return size;
        }
        return videoPosition;
    }

    /**
     * True only for the value 1; any other number means no video.
     */
    public boolean hasVideo() {
        return haveVideo == 1;
    }
}

/*
 * Ad entry that Gson fills from JSON. @Expose matters only if the Gson instance is built to skip
 * fields without that annotation. The class also serves as an ISlideModel for the auto-slide
 * widget: the image comes from titleImagePath and the title from caption, while the back image,
 * type and extra images are null. Nine fields, two of them ints, go through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same order and the same int or string
 * read and write calls.
 */
package cn.com.jalmevan.model.suppermarket;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告图bean
 */

public class SuperMarketAdBean implements Parcelable, ISlideModel {

    /**
     * Parsed as a number, and it stays 0 when the key is missing. Its getter is part of
     * ISlideModel.
     */
    @Expose
    @SerializedName("ad_id")
    private int adId;
    @Expose
    @SerializedName("caption")
    private String caption;
    @Expose
    @SerializedName("title_image_path")
    private String titleImagePath;
    @Expose
    @SerializedName("school_id")
    private String schoolId;
    /**
     * targetUrl 跳转的url
     */
    @Expose
    @SerializedName("ad_url")
    private String adUrl;
    /**
     * actionId 商品
     */
    @Expose
    @SerializedName("about_goods_id")
    private String aboutGoodsId;

    @Expose
    @SerializedName("url_target")
    private String urlTarget;

    /**
     * An int that defaults to 0 when the JSON omits it.
     */
    @Expose
    @SerializedName("show_time")
    private int showTime;

    /**
     * Kept as the raw string from the JSON; this class gives it no meaning.
     */
    @Expose
    @SerializedName("close_btn_status")
    private String closeBtnStatus;

    @Override
    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAboutGoodsId() {
        return aboutGoodsId;
    }

    public void setAboutGoodsId(String aboutGoodsId) {
        this.aboutGoodsId = aboutGoodsId;
    }

    public String getUrlTarget() {
        return urlTarget;
    }

    public void setUrlTarget(String urlTarget) {
        this.urlTarget = urlTarget;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getCloseBtnStatus() {
        return closeBtnStatus;
    }

    public void setCloseBtnStatus(String closeBtnStatus) {
        this.closeBtnStatus = closeBtnStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints use writeInt and the strings use writeString. The constructor must make the
        // matching readInt or readString call at each position, or every later field is misread.
        dest.writeInt(this.adId);
        dest.writeString(this.caption);
        dest.writeString(this.titleImagePath);
        dest.writeString(this.schoolId);
        dest.writeString(this.adUrl);
        dest.writeString(this.aboutGoodsId);
        dest.writeString(this.urlTarget);
        dest.writeInt(this.showTime);
        dest.writeString(this.closeBtnStatus);
    }

    public SuperMarketAdBean() {
    }

    /**
     * The int fields are quoted here like the strings, which affects only how the output looks.
     */
    @Override
    public String toString() {
        return "SuperMarketAdBean{" +
                "adId='" + adId + '\'' +
                ", caption='" + caption + '\'' +
                ", titleImagePath='" + titleImagePath + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", aboutGoodsId='" + aboutGoodsId + '\'' +
                ", urlTarget='" + urlTarget + '\'' +
                ", showTime='" + showTime + '\'' +
                ", closeBtnStatus='" + closeBtnStatus + '\'' +
                '}';
    }

    protected SuperMarketAdBean(Parcel in) {
        this.adId = in.readInt();
        this.caption = in.readString();
        this.titleImagePath = in.readString();
        this.schoolId = in.readString();
        this.adUrl = in.readString();
        this.aboutGoodsId = in.readString();
        this.urlTarget = in.readString();
        this.showTime = in.readInt();
        this.closeBtnStatus = in.readString();
    }

    public static final Parcelable.Creator<SuperMarketAdBean> CREATOR = new Parcelable.Creator<SuperMarketAdBean>() {
        @Override
        public SuperMarketAdBean createFromParcel(Parcel source) {
            return new SuperMarketAdBean(source);
        }

        @Override
        public SuperMarketAdBean[] newArray(int size) {
            return new SuperMarketAdBean[size];
        }
    };

    /**
     * Uses the same value that SuperMaketAdBeanData.getImageList collects for each ad.
     */
    @Override
    public String getImgUrl() {
        return getTitleImagePath();
    }

    /**
     * Always null, like getType and getExtraImgUrls, so slide code must handle these missing
     * values.
     */
    @Override
    public String getBackImgUrl() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    /**
     * The caption doubles as the slide title.
     */
    @Override
    public String getTitle() {
        return caption;
    }

    @Override
    public List<String> getExtraImgUrls() {
        return null;
    }
}

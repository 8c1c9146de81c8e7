/*
 * Represents one points-mall banner ad parsed by Gson and shown by the auto-slide widget through
 * ISlideModel. Only the main image and title come from this data. getImgUrl returns the title
 * image path and getTitle returns the caption, while the back image, extra images and type are
 * reported as null. The ad can cross Android component boundaries as a Parcelable, and
 * writeToParcel and the Parcel constructor agree on one field order.
 */
package cn.com.jalmevan.model.pointmall;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointBanner implements ISlideModel,Parcelable{

    /**
     * Numeric ad ID, also exposed through ISlideModel's getAdId.
     */
    @SerializedName("ad_id")
    private int adId;
    @SerializedName("caption")
    private String caption;
    @SerializedName("title_image_path")
    private String titleImagePath;
    @SerializedName("school_id")
    private String schoolId;
    /**
     * Link and target data for the ad, kept as strings exactly as received and reachable only
     * through the plain getters here.
     */
    @SerializedName("ad_url")
    private String adUrl;
    @SerializedName("about_goods_id")
    private String aboutGoodsId;
    @SerializedName("url_target")
    private String urlTarget;
    @SerializedName("show_time")
    private String showTime;
    @SerializedName("close_btn_status")
    private String closeBtnStatus;

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAboutGoodsId(String aboutGoodsId) {
        this.aboutGoodsId = aboutGoodsId;
    }

    public void setUrlTarget(String urlTarget) {
        this.urlTarget = urlTarget;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setCloseBtnStatus(String closeBtnStatus) {
        this.closeBtnStatus = closeBtnStatus;
    }

    @Override
    public int getAdId() {
        return adId;
    }

    public String getCaption() {
        return caption;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAboutGoodsId() {
        return aboutGoodsId;
    }

    public String getUrlTarget() {
        return urlTarget;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getCloseBtnStatus() {
        return closeBtnStatus;
    }

    @Override
    public String getImgUrl() {
        // The slide image comes from the title image path.
        return getTitleImagePath();
    }

    @Override
    public String getBackImgUrl() {
        // No back image, extra images or type are supplied, so the slide view receives null for
        // each of them.
        return null;
    }

    @Override
    public List<String> getExtraImgUrls() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getTitle() {
        // The slide title comes from the caption.
        return getCaption();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes adId as an int, then the eight string fields in declaration order; the Parcel
        // constructor reads them back in this same order.
        dest.writeInt(this.adId);
        dest.writeString(this.caption);
        dest.writeString(this.titleImagePath);
        dest.writeString(this.schoolId);
        dest.writeString(this.adUrl);
        dest.writeString(this.aboutGoodsId);
        dest.writeString(this.urlTarget);
        dest.writeString(this.showTime);
        dest.writeString(this.closeBtnStatus);
    }

    public PointBanner() {
    }

    protected PointBanner(Parcel in) {
        this.adId = in.readInt();
        this.caption = in.readString();
        this.titleImagePath = in.readString();
        this.schoolId = in.readString();
        this.adUrl = in.readString();
        this.aboutGoodsId = in.readString();
        this.urlTarget = in.readString();
        this.showTime = in.readString();
        this.closeBtnStatus = in.readString();
    }

    /**
     * Used by Android to rebuild PointBanner objects from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<PointBanner> CREATOR = new Parcelable.Creator<PointBanner>() {
        @Override
        public PointBanner createFromParcel(Parcel source) {
            return new PointBanner(source);
        }

        @Override
        public PointBanner[] newArray(int size) {
            return new PointBanner[size];
        }
    };
}

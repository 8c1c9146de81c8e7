/*
 * Wraps one goods image path so it can be shown through the Photos interface and passed between
 * Android components as a Parcelable. The path is the only state: it is written and read as a
 * single string, and getImgUrl returns it, while the name, id and description getters return null.
 */
package cn.com.jalmevan.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.widget.photos.Photos;

public class BrandPhotosBean implements Photos,Parcelable{

    private String goodsImage;

    public BrandPhotosBean(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsImage);
    }

    public BrandPhotosBean() {
    }

    /**
     * Reads back the one string that writeToParcel wrote; any field added later must be written
     * and read in the same order.
     */
    protected BrandPhotosBean(Parcel in) {
        this.goodsImage = in.readString();
    }

    public static final Parcelable.Creator<BrandPhotosBean> CREATOR = new Parcelable.Creator<BrandPhotosBean>() {
        @Override
        public BrandPhotosBean createFromParcel(Parcel source) {
            return new BrandPhotosBean(source);
        }

        @Override
        public BrandPhotosBean[] newArray(int size) {
            return new BrandPhotosBean[size];
        }
    };

    @Override
    public String getImgName() {
        return null;
    }

    @Override
    public String getImgId() {
        return null;
    }

    @Override
    public String getImgDesp() {
        return null;
    }

    @Override
    public String getImgUrl() {
        return goodsImage;
    }
}
